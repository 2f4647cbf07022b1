/*
 * Builds the home page's left drawer as a vertical LinearLayout. The constructor inflates the
 * layout into itself, binds the views with ButterKnife and fills two RecyclerViews from fixed
 * entries: a three-column grid of modules and a vertical list of menu rows, each entry carrying
 * the route it opens. Every tap, whether on a grid cell, a list row or the header, more-settings
 * and feedback views handled by onClick, ends in open, which navigates through the Router. User
 * details are not filled at construction; the owner calls showUserInfo, which reads the current
 * UserInfo from UserManager each time it is called.
 */
package com.hm.iou.userinfo.leftmenu;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.user.UserManager;

import java.util.Arrays;

import butterknife.ButterKnife;

/**
 * The home page's left drawer: the signed-in user (avatar, nickname, id), a grid of modules and a
 * menu list; each entry, the header, "more settings" and "feedback" open their route.
 */
public class HomeLeftMenuView extends LinearLayout {

    /**
     * Prefix of every route built here; the constants below and all menu entries append a path to
     * it.
     */
    private static final String HOST = "hmiou://m.54jietiao.com/";
    /**
     * Targets of the three fixed views dispatched by onClick.
     */
    static final String URL_PROFILE = HOST + "person/profile";
    static final String URL_MORE_SET = HOST + "person/setting";
    static final String URL_FEEDBACK = HOST + "login/customer_service";

    ImageView mIvHeader;
    TextView mTvUserNickName;
    TextView mTvUserId;
    TextView mTvInfoCompleteProgress;
    ImageView mIvHeaderArrow;
    ImageView mIvFlagInfoComplete;
    RecyclerView mRvTopMenu;
    RecyclerView mRvListMenu;

    /**
     * Delegates with null attributes so both constructors share one setup path.
     */
    public HomeLeftMenuView(Context context) {
        this(context, null);
    }

    public HomeLeftMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Opaque white (alpha FF), set in code rather than by the layout.
        setBackgroundColor(0xFFFFFFFF);
        // attachToRoot is true, so the layout's views become children of this LinearLayout itself.
        LayoutInflater.from(context).inflate(R.layout.person_layout_home_left_menu, this, true);
        // Must follow the inflate, because binding looks up the views it just added.
        ButterKnife.bind(this);

        // An android.resource URI built from the package name and a drawable id, which lets a
        // drawable be handed to the image field as a string; all three modules share it.
        String icon = "android.resource://" + context.getPackageName() + "/" + R.drawable.person_ic_module;
        HomeLeftMenuTopAdapter topAdapter = new HomeLeftMenuTopAdapter(context);
        // Module colours are ARGB ints; each begins with FF and so is fully opaque.
        topAdapter.setNewData(Arrays.asList(
                new LeftMenuTopItem(context.getString(R.string.person_module_pay_history), 0xFFF2A33A, icon, HOST + "pay/history"),
                new LeftMenuTopItem(context.getString(R.string.person_module_signature), 0xFF5C8DD6, icon, HOST + "signature/signature_list"),
                new LeftMenuTopItem(context.getString(R.string.person_module_authentication), 0xFF3FA071, icon, HOST + "facecheck/authentication")));
        // The listener reads the tapped entry from topAdapter by position and opens its route.
        topAdapter.setOnItemClickListener((adapter, view, position) -> open(topAdapter.getItem(position).getUrl()));
        // Three columns for three modules, so the grid fills exactly one row.
        mRvTopMenu.setLayoutManager(new GridLayoutManager(context, 3));
        mRvTopMenu.setAdapter(topAdapter);

        HomeLeftMenuListAdapter listAdapter = new HomeLeftMenuListAdapter(context);
        // Every row passes null as its red message.
        listAdapter.setNewData(Arrays.asList(
                new LeftMenuItem(context.getString(R.string.person_menu_drafts),
                        context.getString(R.string.person_menu_drafts_desc), null, HOST + "jietiao/draft_list"),
                new LeftMenuItem(context.getString(R.string.person_menu_debt_book),
                        context.getString(R.string.person_menu_debt_book_desc), null, HOST + "iou_create/debt_book_list"),
                new LeftMenuItem(context.getString(R.string.person_menu_qr_codes),
                        context.getString(R.string.person_menu_qr_codes_desc), null, HOST + "ioucode/qrcode_list"),
                new LeftMenuItem(context.getString(R.string.person_menu_friends),
                        context.getString(R.string.person_menu_friends_desc), null, HOST + "message/apply_new_friend_list"),
                new LeftMenuItem(context.getString(R.string.person_menu_contract_msg),
                        context.getString(R.string.person_menu_contract_msg_desc), null, HOST + "message/contract_msg"),
                new LeftMenuItem(context.getString(R.string.person_menu_game),
                        context.getString(R.string.person_menu_game_desc), null, HOST + "game/index"),
                new LeftMenuItem(context.getString(R.string.person_menu_news),
                        context.getString(R.string.person_menu_news_desc), null, HOST + "news/list"),
                new LeftMenuItem(context.getString(R.string.person_menu_qj_square),
                        context.getString(R.string.person_menu_qj_square_desc), null, HOST + "ioucode/qjcode_square_home"),
                new LeftMenuItem(context.getString(R.string.person_authentication_info),
                        context.getString(R.string.person_menu_authentication_desc), null, HOST + "person/authentication_info"),
                new LeftMenuItem(context.getString(R.string.person_bank_card_info),
                        context.getString(R.string.person_menu_bank_card_desc), null, HOST + "person/bank_card_info"),
                new LeftMenuItem(context.getString(R.string.person_email_info),
                        context.getString(R.string.person_menu_email_desc), null, HOST + "person/email_info"),
                new LeftMenuItem(context.getString(R.string.person_cloud_space),
                        context.getString(R.string.person_menu_cloud_space_desc), null, HOST + "person/cloud_space"),
                new LeftMenuItem(context.getString(R.string.person_coupon),
                        context.getString(R.string.person_menu_coupon_desc), null, HOST + "person/coupon_list")));
        // Same pattern as the grid: look up the tapped row by position and open its URL.
        listAdapter.setOnItemClickListener((adapter, view, position) -> open(listAdapter.getItem(position).getUrl()));
        mRvListMenu.setLayoutManager(new LinearLayoutManager(context));
        mRvListMenu.setAdapter(listAdapter);
    }

    /** Shows the signed-in user as UserManager keeps it. */
    public void showUserInfo() {
        // Read fresh on each call, so calling it again after the user changes shows the new
        // values.
        UserInfo user = UserManager.getInstance(getContext()).getUserInfo();
        mTvUserNickName.setText(user.getNickName());
        // The displayed id is getShowId, inserted into the person_user_id text.
        mTvUserId.setText(getContext().getString(R.string.person_user_id, user.getShowId()));
        ImageLoader.getInstance(getContext()).displayImage(user.getAvatarUrl(), mIvHeader);
    }

    /**
     * Ids other than these three are ignored.
     */
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_header) {
            open(URL_PROFILE);
        } else if (id == R.id.tv_more_set) {
            open(URL_MORE_SET);
        } else if (id == R.id.tv_feedback) {
            open(URL_FEEDBACK);
        }
    }

    private void open(String url) {
        // Navigates with this view's own context.
        Router.getInstance().build(url).navigation(getContext());
    }
}
