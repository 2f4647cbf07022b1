/*
 * Shows one news article in a WebView with its comment list below, by placing the WebView as the
 * first header of a RecyclerView. The news id comes from the intent or the saved state. Once
 * parsed, it starts the presenter's detail load, and the first page of comments loads shortly
 * after the page reports ready. Scrolling slides the bottom action bar away and back, guarded by
 * the animating and bottomVisible flags. A global layout listener passes changes in visible height
 * to the comment input. The presenter calls back through the NewsDetailView methods to append,
 * insert, update or remove comments. The bottom bar leads to liking, favoriting, reporting,
 * commenting and a share dialog that is built once and reused.
 */
package com.hm.iou.news.business.detail;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hm.iou.base.comm.ShareResultReporter;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.base.webview.BaseWebviewActivity;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.news.bean.NewsDetailBean;
import com.hm.iou.news.dict.ThumbCommentStatusEnum;
import com.hm.iou.news.widget.CommentView;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.socialshare.bean.PlatFormBean;
import com.hm.iou.socialshare.dict.PlatformEnum;
import com.hm.iou.socialshare.ui.dialog.ShareDialog;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.FastClickUtil;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMLoadMoreView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;
import com.hm.iou.uikit.dialog.CommonDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯详情界面
 */

public class NewsDetailActivity extends BaseWebviewActivity<NewsDetailPresenter> implements View.OnClickListener, NewsDetailView {

    private ImageView favoriteIcon;
    private CommentView commentInputView;
    private ShareDialog shareDialog;

    private RecyclerView commentRecyclerView;
    private CommentAdapter commentAdapter;
    /**
     * Status-bar spacer view, resized to the real status bar height in initEventAndData.
     */
    View statusBarView;
    private String newsId;
    private LinearLayout bottomLayout;
    private View commentHeaderView;
    /**
     * True while a slide animation runs. It stops scroll events from starting a second,
     * overlapping slide.
     */
    private boolean animating = false;
    /**
     * Updated only when a slide ends. True after sliding up into view, false after sliding down
     * out of view.
     */
    private boolean bottomVisible = true;
    /**
     * The last visible window frame height seen by the layout listener. Zero means no baseline has
     * been recorded yet.
     */
    private int visibleFrameHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.news_activity_news_detail;
    }

    @Override
    protected NewsDetailPresenter initPresenter() {
        return new NewsDetailPresenter(this, this);
    }

    @Override
    protected WebView createWebView() {
        return new WebView(this);
    }

    /**
     * Moves the bar by its own measured height relative to its current offset, not to an absolute
     * position. For a 150px bar, hiding moves it +150 and showing moves it −150, so hide and show
     * calls must alternate to bring it back to its resting place. bottomVisible is kept in step
     * for that.
     */
    private void slideBottomBar(final boolean slideToBottom) {
        animating = true;
        int translateY = bottomLayout.getMeasuredHeight();
        if (!slideToBottom) {
            translateY = -translateY;
        }
        bottomLayout.animate().translationYBy(translateY)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animating = false;
                        bottomVisible = !slideToBottom;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        newsId = getIntent().getStringExtra("news_id");

        // A saved id replaces the intent value, so a recreated activity keeps the same article.
        if (savedInstanceState != null) {
            newsId = savedInstanceState.getString("news_id");
        }
        favoriteIcon = (ImageView) findViewById(R.id.iv_news_favorite);
        commentRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        commentInputView = (CommentView) findViewById(R.id.ll_comment_emoji);
        commentInputView.setVisibility(View.GONE);

        statusBarView = findViewById(R.id.view_news_statusbar);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_news_bottom);
        // Sizes the spacer to the real status bar height. When the reported height is zero or
        // less, the layout's own height stays.
        int statusBarHeight = HMTopBarView.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        }

        findViewById(R.id.iv_news_thumb).setOnClickListener(this);
        findViewById(R.id.iv_news_favorite).setOnClickListener(this);
        findViewById(R.id.iv_news_bottom_back).setOnClickListener(this);
        findViewById(R.id.iv_news_report).setOnClickListener(this);
        findViewById(R.id.rl_news_comment).setOnClickListener(this);

        initCommentList();

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        commentInputView.setOnClickSendListener(new CommentView.OnSendClickListener() {
            @Override
            public void onSend(CharSequence message) {
                mPresenter.sendComment(message.toString());
            }
        });

        // A missing or non-numeric id makes parsing throw. The method then returns without loading
        // details, after all listeners are already set up.
        long numericNewsId = 0;
        try {
            numericNewsId = Long.valueOf(newsId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mPresenter.loadNewsDetail(numericNewsId, mUrl);
    }

    /**
     * The adapter holds, in order, the WebView (header index 0), the comment hint header (index
     * 1), the comments, and a 50dp blank footer. Showing headers together with the empty view
     * keeps the article visible when there are no comments.
     */
    private void initCommentList() {
        commentAdapter = new CommentAdapter(this);
        commentAdapter.addHeaderView(mWebContentView, 0);
        commentAdapter.setLoadMoreView(new HMLoadMoreView());
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.bindToRecyclerView(commentRecyclerView);

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setAdapter(commentAdapter);

        // Each further page comes from the presenter's loadMoreComments. The presenter then ends
        // the cycle through onLoadMoreComplete, onLoadMoreEnd or onLoadMoreFail.
        commentAdapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreComments();
            }
        }, commentRecyclerView);

        commentAdapter.setOnItemChildLongClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Only a long press on the comment text or avatar opens the operations menu, and
                // returns true to consume the event. The presenter fetches the comment's state and
                // answers through showCommentOperations.
                if (view.getId() == R.id.tv_comment_content || view.getId() == R.id.iv_comment_avatar) {
                    CommentItem item = (CommentItem) adapter.getItem(position);
                    if (item != null) {
                        NewsDetailActivity.this.mPresenter.requestCommentOperations(item.getCommentId());
                    }
                    return true;
                }
                return false;
            }
        });

        commentAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_like) {
                    CommentItem item = (CommentItem) adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    mPresenter.thumbComment(item.getCommentId(), ThumbCommentStatusEnum.LIKE.getStatusType());
                }
            }
        });

        commentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops and the list cannot move further down, the bar is brought
                // back so it is visible at the very end of the comments.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        //滑到底部
                        if (!animating && !bottomVisible) {
                            slideBottomBar(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (animating) {
                    //正在动画
                    return;
                }
                // A positive dy means the content moves toward later items, which hides the bar. A
                // negative dy shows it again. Each call starts at most one slide, because
                // animating blocks the rest.
                if (dy > 0) {
                    //用户向下滑动，更大的position
                    if (bottomVisible) {
                        slideBottomBar(true);
                    }
                } else if (dy < 0) {
                    if (!bottomVisible) {
                        slideBottomBar(false);
                    }
                }
            }
        });

        //提示文本
        commentHeaderView = getLayoutInflater().inflate(R.layout.news_layout_news_comment_header, null);
        // Tapping the empty-list hint opens the comment input, the same as the bottom comment
        // button.
        commentHeaderView.findViewById(R.id.ll_footer_empty_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentInputView.show();
            }
        });
        commentAdapter.addHeaderView(commentHeaderView, 1);
        //底部空白
        View footer = new View(this);
        // 50dp of blank space after the last item, so the end of the list is not covered by the
        // bottom bar.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 50)));
        commentAdapter.addFooterView(footer, -1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("news_id", newsId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK, which needs it to finish share flows that return
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment input, and only leaves the screen when the input is
        // already hidden.
        if (commentInputView.getVisibility() == View.VISIBLE) {
            commentInputView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onWebPageReady(String title, String url) {
        super.onWebPageReady(title, url);
        // Only a page titled "news_detail" starts the first comment load, after a 500ms delay on
        // the activity's handler.
        if ("news_detail".equals(title)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.loadMoreComments();
                }
            }, 500);
        }
    }

    @Override
    protected void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    protected void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_news_thumb) {
            EventTracker.trackEvent(this, "news_thumbup_click");
            // Debounced, so a rapid second tap is ignored. A counted tap records the like and then
            // opens the share dialog.
            if (!FastClickUtil.isFastClick()) {
                mPresenter.thumbUp();
                share();
            }
        } else if (view.getId() == R.id.iv_news_favorite) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            mPresenter.toggleFavorite();
        } else if (view.getId() == R.id.iv_news_bottom_back) {
            EventTracker.trackEvent(this, "news_detail_back_click");
            finish();
        } else if (view.getId() == R.id.iv_news_report) {
            showReportMenu();
        } else if (view.getId() == R.id.rl_news_comment) {
            commentInputView.show();
        }
    }

    private void showReportMenu() {
        List<String> reports = Arrays.asList("垃圾广告", "抄袭侵权", "政治敏感", "社会谣言", "其他举报");
        final ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
        builder.setItems(reports);
        builder.setShowSelectedMark(false);
        builder.setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String item) {
                //举报类型从1开始
                mPresenter.reportNews(position + 1);
            }
        });
        builder.create().show();
    }

    private void share() {
        // The dialog is built once and reused. On the first call the share image is prepared off
        // the main thread, and showShareDialog builds the dialog and shows it.
        if (shareDialog != null) {
            shareDialog.show();
        } else {
            final NewsDetailBean newsDetail = mPresenter.getNewsDetail();
            // Without loaded details there is nothing to share, so the tap does nothing and no
            // loading view appears.
            if (newsDetail == null) {
                return;
            }
            showLoadingView();
            // Getting the share image may involve a network fetch, so it runs on an IO thread and
            // only the dialog is built back on the main thread.
            io.reactivex.Flowable.just(newsDetail).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new io.reactivex.functions.Function<NewsDetailBean, Bitmap>() {
                @Override
                public Bitmap apply(NewsDetailBean newsDetailBean) throws Exception {
                    Bitmap bitmap = null;
                    //使用网络图片
                    if (newsDetailBean.getSharePicType() == 1) {
                        try {
                            bitmap = ImageLoader.getInstance(getApplicationContext()).loadBitmap(newsDetailBean.getSharePicUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (bitmap == null) {
                        //降级使用默认的icon
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.news_ic_share_logo);
                    }
                    return bitmap;
                }
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    dismissLoadingView();
                    showShareDialog(bitmap);
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure only the loading view is hidden. shareDialog stays null, so the
                    // next tap tries again.
                    dismissLoadingView();
                }
            });
        }
    }

    private void showShareDialog(Bitmap bitmap) {
        final List<PlatFormBean> list = new ArrayList<>();
        list.add(new PlatFormBean(PlatformEnum.WEIXIN));
        list.add(new PlatFormBean(PlatformEnum.WEIXIN_CIRCLE));
        list.add(new PlatFormBean(PlatformEnum.QQ));
        list.add(new PlatFormBean(PlatformEnum.WEIBO));
        final ShareDialog.ShareDialogBuilder mShareDialogBuilder = new ShareDialog.ShareDialogBuilder(this);
        mShareDialogBuilder.setTitle(mPresenter.getShareTitle());
        mShareDialogBuilder.setContent(mPresenter.getShareContent());
        mShareDialogBuilder.setUrl(mUrl);
        mShareDialogBuilder.setPlatforms(list);
        mShareDialogBuilder.setImage(bitmap);
        mShareDialogBuilder.setListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The third argument tells the outcome apart: 1 from onResult, 2 from onCancel, 3
                // from onError together with the error message.
                ShareResultReporter.report(8, share_media, 1, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ShareResultReporter.report(8, share_media, 3, throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ShareResultReporter.report(8, share_media, 2, null);
            }
        });
        // Stored so later calls to share() show this same dialog, with the image from the first
        // call.
        shareDialog = mShareDialogBuilder.build();
        shareDialog.show();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onLoadMoreEnd() {
        commentAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        commentAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreComplete() {
        commentAdapter.loadMoreComplete();
    }

    @Override
    public void clearCommentInput() {
        commentInputView.clear();
    }

    @Override
    public void showComments(List<CommentItem> items) {
        if (items != null) {
            commentAdapter.addData(items);
        }
        commentHeaderView.findViewById(R.id.ll_footer_empty_hint).setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFavoriteIcon(int iconResId) {
        favoriteIcon.setImageResource(iconResId);
    }

    @Override
    public void setFavoriteOn() {
        favoriteIcon.setImageResource(R.mipmap.news_favorite_selected);
    }

    @Override
    public void setFavoriteOff() {
        favoriteIcon.setImageResource(R.mipmap.news_favorite_normal);
    }

    @Override
    public void showRealNameDialog(String dialogDesc) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(dialogDesc);
        builder.setPositiveButton("立即实名");
        builder.setNegativeButton("取消");
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPosClick() {
                Router.getInstance().build("hmiou://m.router.example/facecheck/authentication").navigation(NewsDetailActivity.this);
            }

            @Override
            public void onNegClick() {

            }
        });
        builder.create().show();
    }

    @Override
    public void addComment(CommentItem item) {
        if (item != null) {
            // A new comment goes in as the first data item. The headers are placed before the
            // data, so scrolling to position 1 brings the new comment into view just below them.
            commentAdapter.addData(0, item);
        }
        commentRecyclerView.scrollToPosition(1);
        commentHeaderView.findViewById(R.id.ll_footer_empty_hint).setVisibility(View.GONE);
    }

    @Override
    public void showCommentOperations(long commentId, CommentInfo commentInfo) {
        // A new dialog is created for every request and filled with the presenter, so its taps
        // lead straight to thumbComment and deleteComment.
        CommentOperationDialog dialog = new CommentOperationDialog(this);
        dialog.showOperations(commentId, commentInfo, mPresenter);
        dialog.show();

    }

    @Override
    public void updateCommentStatus(long commentId, int statusType) {
        if (commentAdapter != null) {
            commentAdapter.updateCommentStatus(commentId, statusType);
        }
    }

    @Override
    public void onCommentDeleted(long commentId) {
        if (commentAdapter != null) {
            commentAdapter.removeComment(commentId);
            List<CommentItem> list = commentAdapter.getData();
            // Brings the empty hint back once the last comment is removed.
            if (list == null || list.isEmpty()) {
                commentHeaderView.findViewById(R.id.ll_footer_empty_hint).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the presenter as soon as the activity is finishing, rather than waiting for
        // onDestroy.
        if (isFinishing()) {
            LogUtil.log("资讯详情界面finish-----");
            mPresenter.release();
        }
    }

    /**
     * The first layout records the baseline frame height. Each later change passes the signed
     * difference on and becomes the new baseline. For example, a frame going from 1800 to 1000
     * passes −800, and returning to 1800 passes +800.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int currentFrameHeight = r.height();
            if (visibleFrameHeight == 0) {
                visibleFrameHeight = currentFrameHeight;
            } else if (visibleFrameHeight != currentFrameHeight) {
                int diff = currentFrameHeight - visibleFrameHeight;
                commentInputView.onVisibleHeightChanged(diff);
                visibleFrameHeight = currentFrameHeight;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (commentAdapter != null) {
            // Detaches the WebView and hint headers from the adapter before the base class
            // teardown runs.
            commentAdapter.removeAllHeaderView();
        }
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
        // Removes the same listener instance that was added in initEventAndData, so the decor view
        // no longer calls into this activity.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }
}
