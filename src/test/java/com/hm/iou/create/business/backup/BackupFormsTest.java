/*
 * Robolectric tests that drive the IOU type picker and the backup entry forms from start to
 * finish. Each form is filled by tapping its rows and handing back the result intents its input
 * screens would return, then it is saved. setUp runs the Rx IO and main-thread schedulers on the
 * calling thread, starts a stub server, points the API at it and stores a signed-in user, so a
 * save's network call and database write are done when the tap returns. Assertions read the record
 * from the local database and from the server list, and check which detail screen opens next.
 * tearDown stops the server and resets the Rx hooks.
 */
package com.hm.iou.create.business.backup;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.ImageGalleryActivity;
import com.hm.iou.base.photo.SelectPicActivity;
import com.hm.iou.create.api.BackupApi;
import com.hm.iou.create.business.paperborrow.view.input.InputLendMoneyActivity;
import com.hm.iou.create.business.type.SelectTypeActivity;
import com.hm.iou.create.business.zfcontract.view.input.InputEveryTimePayMoneyActivity;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.business.detailv2.card.CardDetailActivity;
import com.hm.iou.jietiao.business.detailv2.fdcontract.FdContractDetailActivity;
import com.hm.iou.jietiao.business.detailv2.paperborrow.PaperBorrowDetailActivity;
import com.hm.iou.jietiao.business.detailv2.zfcontract.ZfContractDetailActivity;
import com.hm.iou.professional.ManifestProviders;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.MainActivity;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The type choice and the backup forms, saving through the stub server and the local database. */
@RunWith(RobolectricTestRunner.class)
public class BackupFormsTest {

    /**
     * Stub backend started for each test; its data model is used to add and sign in the user.
     */
    private StubServer server;
    /**
     * The signed-in user, copied into the app's user store in setUp.
     */
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs each scheduled task at once on the current thread, so network chains
        // complete inside the click that started them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        ManifestProviders.start();
        // The user is registered and signed in on the stub server, then sent through Gson to turn
        // the server model into the app's UserInfo by matching field names.
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
    }

    @After
    public void tearDown() {
        server.stop();
        // Resetting the hooks keeps the trampoline schedulers from leaking into other test
        // classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Clicks, then lets the click debouncer re-arm. */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps each row and answers the input screen it opened with its result. */
    private static void answerRows(Activity form, int[] rows, Intent[] results) {
        // rows and results are paired by index and must have the same length; each tap must start
        // an activity for result, or the lookup below returns null and the test throws.
        for (int i = 0; i < rows.length; i++) {
            tap(form.findViewById(rows[i]));
            // The started intent is passed back so Robolectric can match the result to the request
            // code the form used.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, results[i]);
        }
    }

    /** Taps the item of the action sheet shown last. */
    private static void pickSheetItem(int index) {
        // Depends on the action sheet being the newest dialog; a dialog opened after it would be
        // searched instead.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list), index);
    }

    private static void tapRow(RecyclerView list, int index) {
        // A list in a test is not laid out until it is measured; the forced layout creates the
        // view holders, and a position below the 800-pixel height gets no holder and gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /**
     * Takes the next started activity off the queue and fails unless it targets the given class;
     * because the entry is consumed, each start can be checked only once.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void typeChoiceOpensTheBackupKindFromItsDialog() {
        // The select_type extra chooses the type panel shown first.
        SelectTypeActivity activity = Robolectric.buildActivity(SelectTypeActivity.class,
                new Intent().putExtra("select_type", "elec_receive")).setup().get();
        assertTrue(activity.findViewById(R.id.ll_elec_receive).isShown());
        // The left arrow moves to the neighbouring type panel.
        tap(activity.findViewById(R.id.iv_type_left));
        assertTrue(activity.findViewById(R.id.ll_elec_borrow).isShown());

        tap(activity.findViewById(R.id.btn_back_up));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The paper-borrow button in the backup dialog opens the paper-borrow form.
        tap(dialog.findViewById(R.id.btn_paper_borrow));
        started(activity, com.hm.iou.create.business.paperborrow.view.CreateOrModicActivity.class);
        tap(activity.findViewById(R.id.btn_type_exit1));
        // The exit button finishes the type picker.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paperBorrowIsSavedOnTheServerAndLocallyThenItsDetailOpens() {
        com.hm.iou.create.business.paperborrow.view.CreateOrModicActivity form =
                Robolectric.buildActivity(com.hm.iou.create.business.paperborrow.view.CreateOrModicActivity.class).setup().get();
        // Each text row opens an input screen for result, and the form reads its value from the
        // extra of the returned intent.
        tap(form.findViewById(R.id.tv_borrower_name));
        Intent input = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("borrower_name", "张三"));
        tap(form.findViewById(R.id.tv_lender_name));
        input = shadowOf(form).getNextStartedActivityForResult().intent;
        // The lender row is answered with the borrower_name key as well, and its value is stored
        // as the loaner name.
        shadowOf(form).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("borrower_name", "李四"));
        tap(form.findViewById(R.id.tv_end_time));
        input = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("end_time", "2031.05.07"));
        // Borrower, lender and end time are set but nothing lent yet, so the bottom bar stays
        // disabled.
        assertFalse(form.findViewById(R.id.bottomBar).isEnabled());
        // What was lent: money, from the sheet's first item.
        tap(form.findViewById(R.id.tv_lend_thing_or_money));
        pickSheetItem(0);
        // The amount screen is checked by class before its result is handed back.
        input = started(form, InputLendMoneyActivity.class);
        shadowOf(form).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("lend_money", "5000"));
        // The amount completes the required fields and enables the bottom bar.
        assertTrue(form.findViewById(R.id.bottomBar).isEnabled());

        // Tapping the bar's title saves; with trampoline schedulers the server call and the
        // database write have finished when tap returns.
        tap(form.findViewById(R.id.tv_bottombar_title));

        List<IouData> local = IouDbHelper.findAllIous();
        assertEquals(1, local.size());
        IouData saved = local.get(0);
        assertEquals("张三", saved.getBorrowerName());
        assertEquals("李四", saved.getLoanerName());
        // The lent amount is stored as text in the things-name field.
        assertEquals("5000", saved.getThingsName());
        // The dotted end time is stored with dashes and a midnight time appended.
        assertEquals("2031-05-07 00:00:00", saved.getScheduleReturnDate());
        // Paper borrow is stored with the full-return mode.
        assertEquals(ReturnWayEnumV2.Full.getType(), saved.getReturnMode());
        List<IouData> onServer = IouApi.getIouList().blockingFirst().getData();
        // The local record carries the id the server assigned, so both lists agree.
        assertEquals(saved.getIouId(), onServer.get(0).getIouId());
        assertEquals(saved.getIouId(), started(form, PaperBorrowDetailActivity.class).getStringExtra("iou_id"));
        // After saving, the form opens the detail with the new id and finishes itself.
        assertTrue(form.isFinishing());
    }

    /** A picture file on the phone. */
    private static String picture(String name) throws Exception {
        // A real 40x30 PNG is written so that image decoding in the forms gets a valid file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returned as a file URI string, the form the picker's clip carries.
        return "file://" + file.getAbsolutePath();
    }

    @Test
    public void paperReceiveKeepsThePhotosLeftAfterPickingAndDeletingInTheViewer() throws Exception {
        com.hm.iou.create.business.paperreceive.view.CreateOrModicActivity form = Robolectric.buildActivity(
                com.hm.iou.create.business.paperreceive.view.CreateOrModicActivity.class).setup().get();
        int[] rows = {R.id.tv_paper_receive_maker_name, R.id.tv_sender_name, R.id.tv_send_time};
        Intent[] results = {new Intent().putExtra("paper_receive_maker_name", "张三"),
                new Intent().putExtra("sender_name", "李四"), new Intent().putExtra("send_time", "2031.05.07")};
        answerRows(form, rows, results);
        tap(form.findViewById(R.id.tv_send_thing_or_money));
        // Sheet item 1 leads to a thing rather than money, answered with a thing name.
        pickSheetItem(1);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("sender_thing", "手机"));

        // The add tile opens the picker for the 3 free places; two pictures are picked.
        RecyclerView images = form.findViewById(R.id.rv_paper_receive_image);
        // With no pictures yet, position 0 is the add tile.
        tapRow(images, 0);
        Intent pick = started(form, SelectPicActivity.class);
        assertEquals("3", pick.getStringExtra("enable_select_max_num"));
        // The picker runs for real with the form's intent, and its own gallery request is answered
        // with a two-item clip.
        SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class, pick).setup().get();
        ClipData clip = ClipData.newRawUri("", Uri.parse(picture("a.png")));
        clip.addItem(new ClipData.Item(Uri.parse(picture("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The picker's result reaches the form under the form's original pick intent.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two pictures plus the add tile make 3 items.
        assertEquals(3, images.getAdapter().getItemCount());

        // The first is previewed and deleted there.
        tapRow(images, 0);
        Intent preview = started(form, ImageGalleryActivity.class);
        // The preview receives every picture URI; the second one's prefix shows the picked files
        // were copied into the form's cache dir.
        String[] shown = preview.getStringArrayExtra("images");
        assertTrue(shown[1].startsWith("file://" + form.getCacheDir()));
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, preview).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        // The gallery root's second child is tapped to delete the picture on show, the first one.
        tap(root.getChildAt(1));
        gallery.finish();
        // The gallery's result tells the form which pictures are left.
        shadowOf(form).receiveResult(preview, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        tap(form.findViewById(R.id.tv_bottombar_title));
        List<IouData.FileEntity> kept = IouDbHelper.findAllIous().get(0).getImageFiles();
        // Only the second picture remains, in the local record and on the server alike.
        assertEquals(1, kept.size());
        assertEquals(shown[1], kept.get(0).value);
        assertEquals(shown[1], IouApi.getIouList().blockingFirst().getData().get(0).getImageFiles().get(0).value);
    }

    @Test
    public void mortgageKeepsItsPhotoWhoseEditIconOnTheDetailOpensTheFormAgain() throws Exception {
        // From the home page: 写借条, the backup kinds, the mortgage contract.
        MainActivity home = AppSession.signIn(server, "13800000001", "secret1");
        AppSession.click(home, R.id.btn_home_create);
        // AppSession.next gives the screen started from the one passed in, here the type picker
        // and then the form.
        Activity types = AppSession.next(home);
        AppSession.click(types, R.id.btn_back_up);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_fd_contract));
        com.hm.iou.create.business.fdcontract.CreateOrModicActivity form = AppSession.next(types);
        int[] rows = {R.id.tv_fd_lender, R.id.tv_fd_borrower, R.id.tv_fd_total_money, R.id.tv_fd_back_way,
                R.id.tv_fd_every_time_money, R.id.tv_fd_recent_back_time, R.id.tv_fd_end_time};
        // Amounts and the return way go as int and enum extras, and dates in dashed form, unlike
        // the paper forms' dotted text.
        Intent[] results = {new Intent().putExtra("borrower_name", "建设银行"), new Intent().putExtra("borrower_name", "张三"),
                new Intent().putExtra("borrow_money", 500000), new Intent().putExtra("return_way", ReturnWayEnumV2.OneMonth),
                new Intent().putExtra("return_money", 3000), new Intent().putExtra("return_time", "2031-06-02"),
                new Intent().putExtra("end_date", "2050-06-01")};
        answerRows(form, rows, results);
        // Position 0 is the add tile of the still-empty picture list.
        tapRow(form.findViewById(R.id.rv_fd_contract_image), 0);
        Intent pick = started(form, SelectPicActivity.class);
        SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class, pick).setup().get();
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.parse(picture("house.png"))));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(form.findViewById(R.id.tv_bottombar_title));

        // The detail is built from the intent the form started after saving.
        FdContractDetailActivity detail = Robolectric.buildActivity(FdContractDetailActivity.class,
                started(form, FdContractDetailActivity.class)).setup().get();
        // A saved mortgage contract shows the picture edit icon on its detail.
        assertTrue(detail.findViewById(R.id.iv_iou_image_edit).isShown());
        tap(detail.findViewById(R.id.iv_iou_image_edit));
        com.hm.iou.create.business.fdcontract.CreateOrModicActivity again = Robolectric.buildActivity(
                com.hm.iou.create.business.fdcontract.CreateOrModicActivity.class,
                started(detail, com.hm.iou.create.business.fdcontract.CreateOrModicActivity.class)).setup().get();
        assertEquals("建设银行", ((TextView) again.findViewById(R.id.tv_fd_lender)).getText().toString());
        // One kept picture plus the add tile.
        assertEquals(1 + 1, ((RecyclerView) again.findViewById(R.id.rv_fd_contract_image)).getAdapter().getItemCount());
    }

    @Test
    public void platformDebtChecksItsDatesAndPerPaymentBeforeSaving() {
        com.hm.iou.create.business.agency.view.CreateOrModifyActivity form =
                Robolectric.buildActivity(com.hm.iou.create.business.agency.view.CreateOrModifyActivity.class).setup().get();
        int[] rows = {R.id.tv_agency_name, R.id.tv_agency_borrower, R.id.tv_agency_amount, R.id.tv_agency_return_method,
                R.id.tv_agency_returnmoney_permonth, R.id.tv_agency_latest_returnday, R.id.tv_agency_endalert_date};
        Intent[] results = {new Intent().putExtra("platform_name", "借呗"), new Intent().putExtra("borrower_name", "张三"),
                new Intent().putExtra("borrow_money", 12000), new Intent().putExtra("return_way", ReturnWayEnumV2.OneMonth),
                new Intent().putExtra("return_money", 5), new Intent().putExtra("return_time", "2031-06-02"),
                new Intent().putExtra("end_date", "2031-06-01")};
        answerRows(form, rows, results);
        // The int amount is shown with a currency sign and thousands separator: 12000 becomes ¥
        // 12,000.
        assertEquals("¥ 12,000", ((TextView) form.findViewById(R.id.tv_agency_amount)).getText().toString());

        // The latest return day may not pass the end date.
        tap(form.findViewById(R.id.tv_bottombar_title));
        // The save produced a dialog instead of a record; it is dismissed before the end date is
        // moved later.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(form.findViewById(R.id.tv_agency_endalert_date));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("end_date", "2033-01-01"));
        tap(form.findViewById(R.id.tv_bottombar_title));
        // With the dates fixed, a per-payment of 5 falls outside the range named in the toast, so
        // nothing is saved.
        assertEquals("每次还款额必须是10元-10万元", ShadowToast.getTextOfLatestToast());
        assertTrue(IouDbHelper.findAllIous().isEmpty());

        tap(form.findViewById(R.id.tv_agency_returnmoney_permonth));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("return_money", 1000));
        tap(form.findViewById(R.id.tv_bottombar_title));
        IouData saved = IouDbHelper.findAllIous().get(0);
        // The platform name goes into the loaner field.
        assertEquals("借呗", saved.getLoanerName());
        // The per-payment amount is stored as exAmount, and the end alert date with a midnight
        // time.
        assertEquals(1000, (int) saved.getExAmount());
        assertEquals("2033-01-01 00:00:00", saved.getEndAlertDate());
    }

    @Test
    public void rentContractModifiesTheKeptRecordAndRejectsAPayDateAfterTheEnd() {
        // A rent contract (kind 10) is built by hand and saved through the API, then stored
        // locally with the id the server returned, so the form can open it by id.
        IouData kept = new IouData();
        kept.setIouKind(10);
        kept.setLoanerName("房东甲");
        kept.setBorrowerName("租客乙");
        kept.setAmountPerMonth(3000);
        kept.setReturnMode(ReturnWayEnumV2.OneMonth.getType());
        kept.setExAmount(3000);
        kept.setNextReturnDate("2031-01-05 00:00:00");
        kept.setEndAlertDate("2031-12-31 00:00:00");
        IouData first = BackupApi.saveBackup(kept).blockingFirst().getData();
        IouDbHelper.saveIou(first);

        com.hm.iou.create.business.zfcontract.view.CreateOrModicActivity form = Robolectric.buildActivity(
                com.hm.iou.create.business.zfcontract.view.CreateOrModicActivity.class,
                new Intent().putExtra("iou_id", first.getIouId())).setup().get();
        // Opening with iou_id loads the kept record into the form, with dates shown in dotted
        // form.
        assertEquals("房东甲", ((TextView) form.findViewById(R.id.tv_zf_landlord_name)).getText().toString());
        assertEquals("2031.12.31", ((TextView) form.findViewById(R.id.tv_contract_end_time)).getText().toString());

        tap(form.findViewById(R.id.tv_contract_end_time));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("contract_end_time", "2030.12.31"));
        // An end date before the record's next return date brings up a dialog instead of saving.
        tap(form.findViewById(R.id.tv_bottombar_title));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(form.findViewById(R.id.tv_contract_end_time));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("contract_end_time", "2032.12.31"));
        // With a later end date the save goes through as a change to the kept record.
        tap(form.findViewById(R.id.tv_bottombar_title));
        List<IouData> onServer = IouApi.getIouList().blockingFirst().getData();
        // Still one record on the server: the existing one was updated, not duplicated, and the
        // local copy matches.
        assertEquals(1, onServer.size());
        assertEquals("2032-12-31 00:00:00", onServer.get(0).getEndAlertDate());
        assertEquals("2032-12-31 00:00:00", IouDbHelper.findIouById(first.getIouId()).getEndAlertDate());
        // The form then opens the rent-contract detail for the same id.
        assertEquals(first.getIouId(), started(form, ZfContractDetailActivity.class).getStringExtra("iou_id"));
    }

    @Test
    public void creditCardIsSavedWithTheFieldsItsDetailReads() {
        com.hm.iou.create.business.card.view.CreateOrModifyActivity form =
                Robolectric.buildActivity(com.hm.iou.create.business.card.view.CreateOrModifyActivity.class).setup().get();
        int[] rows = {R.id.tv_card_name, R.id.tv_card_no, R.id.tv_card_credit_limit, R.id.tv_card_bill_day, R.id.tv_card_annual_fee_day};
        Intent[] results = {new Intent().putExtra("borrower_name", "招商银行"), new Intent().putExtra("extra_result_no", "1234"),
                new Intent().putExtra("borrow_money", 50000), new Intent().putExtra("due_day", 5),
                new Intent().putExtra("annual_fee_day", "03-15")};
        answerRows(form, rows, results);
        // The card number is shown only as its masked last digits.
        assertEquals("****1234", ((TextView) form.findViewById(R.id.tv_card_no)).getText().toString());
        // The bottom button stays disabled until a repay day is chosen.
        assertFalse(form.findViewById(R.id.ll_card_bottom).isEnabled());
        tap(form.findViewById(R.id.tv_card_repay_day));
        // The item at position 9 is stored as day 10, so the sheet lists days starting from 1.
        pickSheetItem(9);
        tap(form.findViewById(R.id.tv_bottombar_title));

        IouData saved = IouDbHelper.findAllIous().get(0);
        // Card fields land in generic columns: bank name as loaner, card number as borrower, bill
        // day as text in field three, annual fee day in field one.
        assertEquals("招商银行", saved.getLoanerName());
        assertEquals("1234", saved.getBorrowerName());
        assertEquals("5", saved.getFieldThree());
        assertEquals(10, saved.getReturnDatePerMonth());
        assertEquals("03-15", saved.getFieldOne());
        assertEquals(saved.getIouId(), started(form, CardDetailActivity.class).getStringExtra("iou_id"));
    }

    @Test
    public void serverRefusesABackupWithoutItsPeopleAndEmptyPerPaymentKeepsOkOff() {
        IouData noBorrower = new IouData();
        // Kind 2 with a lender and a thing but no borrower is refused by the stub server with a
        // message instead of being saved.
        noBorrower.setIouKind(2);
        noBorrower.setLoanerName("李四");
        noBorrower.setThingsName("手机");
        assertEquals("请填写借款人", BackupApi.saveBackup(noBorrower).blockingFirst().getMessage());

        // The per-payment input enables OK only while its field holds text.
        Activity input = Robolectric.buildActivity(InputEveryTimePayMoneyActivity.class).setup().get();
        EditText money = input.findViewById(R.id.et_every_time_pay_money);
        money.setText("50");
        assertTrue(input.findViewById(R.id.btn_ok).isEnabled());
        money.setText("");
        assertFalse(input.findViewById(R.id.btn_ok).isEnabled());
    }
}
