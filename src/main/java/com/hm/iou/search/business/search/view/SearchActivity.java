/*
 * Drives a search screen where the user types into one edit box and the screen switches among
 * three mutually exclusive panels: filter tags, search options and a loading/result view. Each
 * text change updates the stored keyword and picks between the filter and options panels. Searches
 * start from the keyboard's search action or from the option rows, and all of them reach the
 * presenter through doSearch. The presenter reports back through the ISearchView callbacks, which
 * either fill the tag grid or show an error or empty state.
 */
package com.hm.iou.search.business.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.search.dialog.search.ISearchView;
import com.hm.iou.search.dialog.search.SearchPresenter;
import com.hm.iou.sharedata.model.IOUKindEnum;
import com.hm.iou.uikit.HMLoadingView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements ISearchView {

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_search_hint)
    LinearLayout mLlSearchHint;

    @BindView(R.id.ll_search_filter)
    LinearLayout mLlFilter;

    @BindView(R.id.loading_view)
    HMLoadingView mLoadingView;

    /**
     * Latest text of the search box, rewritten on every change by the subscriber in
     * initEventAndData. doSearch and the error retry read it, so it is never null and starts out
     * empty.
     */
    private String keyword = "";
    /**
     * Replaced with a fresh instance on each showFilterTags call; nothing else reads it.
     */
    SearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.iousearch_activity_search;
    }

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        // RxBinding's textChanges emits the current text as soon as it subscribes and again after
        // every edit. Clearing the box elsewhere therefore flows back through here. For example,
        // "abcdef" (6 characters) keeps the filter panel, while "abcdefg" (7 characters) switches
        // to the options panel.
        RxTextView.textChanges(mEtSearch).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                keyword = charSequence.toString();
                // Inputs of at least 7 characters offer the search options instead of the filter tags
                if (TextUtils.isEmpty(keyword) || keyword.length() < 7) {
                    showFilterView();
                } else {
                    showSearchHint();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // The keyboard's search key hides the soft keyboard and searches with type 0. Returning
        // true consumes the action; any other action returns false and is left to the default
        // handling.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch(0);
                    return true;
                }
                return false;
            }
        });
        // The presenter is initialised after both listeners are attached, and the filter panel is
        // then forced visible as the starting state regardless of the first emitted text.
        mPresenter.init();
        showFilterView();
        mEtSearch.requestFocus();
    }

    /**
     * Cancel closes the screen. The contract row searches with type 1 and the user row with type
     * 3. Clicks arrive through the debounced listeners set up in the view binding.
     */
    @OnClick({R.id.tv_cancel, R.id.ll_search_user, R.id.ll_search_contract})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_cancel == id) {
            finish();
        } else if (R.id.ll_search_contract == id) {
            doSearch(1);
        } else if (R.id.ll_search_user == id) {
            doSearch(3);
        }
    }

    /**
     * An empty keyword is ignored entirely: no tracking event is sent and the presenter is not
     * called. Any non-empty keyword of any length is submitted with the given type.
     */
    private void doSearch(int searchType) {
        if (!TextUtils.isEmpty(keyword)) {
            EventTracker.trackEvent(mContext, "search_submit_count");
            mPresenter.search(keyword, searchType);
        }
    }

    /**
     * Builds a new adapter in a three-column grid for the tag labels supplied by the presenter. A
     * tap on a tag compares its text with the known string resources and opens the history list
     * with the matching iou_type. A label that matches none of them does nothing.
     */
    @Override
    public void showFilterTags(List<String> list) {
        adapter = new SearchAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local shadows the keyword field, so tapping a tag never changes the text
                // that doSearch or the retry use.
                String keyword = (String) adapter.getItem(position);
                if (getString(R.string.iousearch_elec_borrow_receipt).equals(keyword)) {
                    EventTracker.trackEvent(mContext, "search_tag_eleciou_click");
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.ElecBorrowReceipt.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_elec_qiantiao_receipt).equals(keyword)) {
                    EventTracker.trackEvent(mContext, "search_tag_elecqiantiao_click");
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.Qiantiao.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_elec_receive_receipt).equals(keyword)) {
                    EventTracker.trackEvent(mContext, "search_tag_elecreceive_click");
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.ElecReceiveReceipt.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_fun_receipt).equals(keyword)) {
                    EventTracker.trackEvent(mContext, "search_tag_fun_click");
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.FunReceipt.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_platform_receipt).equals(keyword)) {
                    EventTracker.trackEvent(mContext, "search_tag_agency_click");
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.PlatformReceipt.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_paper_borrow_receipt).equals(keyword)) {
                    EventTracker.trackEvent(mContext, "search_tag_paper_borrow_click");
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.PaperBorrowerReceipt.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_paper_receive_receipt).equals(keyword)) {
                    EventTracker.trackEvent(mContext, "search_tag_paper_receive_click");
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.PaperReceiveReceipt.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_fd_contract).equals(keyword)) {
                    // The last three tag kinds navigate without sending a tracking event.
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.FdContract.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_fz_contract).equals(keyword)) {
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.FzContract.getValue()).navigation(mContext);
                } else if (getString(R.string.iousearch_credit_card).equals(keyword)) {
                    Router.getInstance().build("hmiou://m.54jietiao.com/iou/history_list?iou_type=" + IOUKindEnum.CreditCard.getValue()).navigation(mContext);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows only the search options panel and hides the loading view, which also clears any
     * earlier error or empty state.
     */
    public void showSearchHint() {
        mLlFilter.setVisibility(View.GONE);
        mLlSearchHint.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Shows only the filter tags panel. This is the inverse of showSearchHint and is used both at
     * start-up and whenever the text is shorter than 7 characters.
     */
    public void showFilterView() {
        mLlFilter.setVisibility(View.VISIBLE);
        mLlSearchHint.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Hides both panels and lets the loading view show the failure message. Retrying re-runs the
     * search with the current keyword and type 0, whatever type the failed search used.
     */
    @Override
    public void showSearchError(String errorMsg) {
        mLlFilter.setVisibility(View.GONE);
        mLlSearchHint.setVisibility(View.GONE);
        mLoadingView.showDataFail(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.search(keyword, 0);
            }
        });
    }

    /**
     * Hides both panels and shows the empty state with the keyword passed in by the presenter, not
     * the stored field.
     */
    @Override
    public void showSearchResultEmpty(String keyword) {
        mLlFilter.setVisibility(View.GONE);
        mLlSearchHint.setVisibility(View.GONE);
        mLoadingView.showDataEmpty(keyword, 0, "重置", R.drawable.uikit_selector_btn_main_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text makes textChanges emit an empty string, which sets keyword to
                // "" and brings the filter panel back.
                mEtSearch.setText("");
            }
        });
    }
}
