/*
 * Checks the debt book under Robolectric: a record typed into the rich-text editor and saved is
 * counted under its tab and shown in the list, and empty or over-long input is refused with a
 * toast. It also checks how a stored record maps to a list row and how type codes map to tabs.
 * Each test builds only the screens it needs, while the editor's save handler and the mappers are
 * called directly.
 */
package com.hm.iou.create.business.debtbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.create.business.debtbook.edit.view.DebtEditActivity;
import com.hm.iou.create.business.debtbook.list.view.DebtBookListActivity;
import com.hm.iou.create.business.debtbook.list.view.DebtListItem;
import com.hm.iou.create.business.debtbook.util.DebtBookViewMapper;
import com.hm.iou.create.business.debtbook.util.RichContentParser;
import com.hm.iou.create.business.debtbook.widget.richedittext.HMRichEditText;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;
import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.create.util.DebtBookCounter;
import com.hm.iou.professional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebtBookTest {

    /**
     * Builds one text block for the editor. Content type 1 marks text, unlike the image block
     * (content type 2) built in the row test. The text type gives the block's role: these tests
     * use 2 for the heading and 1 for the body.
     */
    private static RichItemData text(int textType, String text) {
        RichItemData data = new RichItemData();
        data.setContentType(1);
        data.setTextType(textType);
        data.setText(text);
        return data;
    }

    /** Taps save (straight to the handler: ButterKnife's debounce is static across tests). */
    private static void click(DebtEditActivity editor) {
        editor.onClick(editor.findViewById(R.id.btn_save));
    }

    private static DebtEditActivity editor(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebtEditActivity.class)
                .putExtra("debt_book_type", type);
        // setup() takes the editor through create, start and resume, so its views exist and the
        // save handler can read the intent's debt_book_type.
        return Robolectric.buildActivity(DebtEditActivity.class, intent).setup().get();
    }

    @Test
    public void savedRecordShowsInTheList() {
        // Type "3" must file the record under the money tab: the counts below expect one record
        // under money and none under family.
        DebtEditActivity editor = editor("3");
        HMRichEditText richEditText = editor.findViewById(R.id.richEditText);
        richEditText.setData(Arrays.asList(text(2, "借 钱\n"), text(1, "老王 借我 500")));
        click(editor);

        // A successful save closes the editor.
        assertTrue(editor.isFinishing());
        assertEquals(1, DebtBookCounter.countByType(DebtTabTypeEnum.TabMoney));
        assertEquals(0, DebtBookCounter.countByType(DebtTabTypeEnum.TabFamily));

        // A fresh list screen is built after the save, so its adapter holds the one record just
        // stored.
        DebtBookListActivity list = Robolectric.buildActivity(DebtBookListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyOrTooLongRecordIsRefused() {
        // With no type and no content, the first tap must be refused before any length check runs.
        DebtEditActivity editor = editor(null);
        click(editor);
        assertEquals("请输入记债内容", ShadowToast.getTextOfLatestToast());

        // 2001 characters is one more than the 2000 named in the toast.
        char[] many = new char[2001];
        Arrays.fill(many, '字');
        ((HMRichEditText) editor.findViewById(R.id.richEditText)).setData(Arrays.asList(text(1, new String(many))));
        click(editor);
        assertEquals("字数不能超过2000字", ShadowToast.getTextOfLatestToast());
        // TabAll counts every type, so zero shows that neither refused tap stored anything.
        assertEquals(0, DebtBookCounter.countByType(DebtTabTypeEnum.TabAll));
    }

    @Test
    public void listRowTakesFirstHeadingLineAndFlatBody() {
        // The heading block starts with a newline and holds two lines. The title must come from
        // its first non-empty line with spaces dropped ("标 题" gives "标题"), and the second line is
        // left out. The body loses its space and newline ("正 文\n一" gives "正文一"), and the second
        // body block never reaches the row.
        List<RichItemData> blocks = new ArrayList<>(Arrays.asList(text(2, "\n 标 题\n第二行"), text(1, "正 文\n一"), text(1, "后文")));
        RichItemData image = new RichItemData();
        image.setContentType(2);
        image.setImageType(1);
        image.setSrc("file:///a.jpg");
        blocks.add(image);
        DebtBookItemBean bean = new DebtBookItemBean();
        bean.setAutoId("b1");
        bean.setType(DebtTabTypeEnum.TabFamily.getValue());
        // The blocks go through RichContentParser into the same content string a saved record has,
        // so the mapper must parse them back.
        bean.setContent(RichContentParser.toContent(blocks));
        // Starred as 1, which the row shows as the remark icon checked below.
        bean.setIfAddStar(1);

        DebtListItem item = DebtBookViewMapper.buildListItems(Arrays.asList(bean)).get(0);
        assertEquals("标题", item.getTitle());
        assertEquals("正文一", item.getIContent());
        assertEquals("file:///a.jpg", item.getCoverUrl());
        assertEquals(R.mipmap.ioucreate_icon_debt_book_remark, item.getRemarkIcon());
        assertEquals(R.mipmap.ioucreate_icon_debt_book_type_family_gray, item.getTypeIcon());
    }

    @Test
    public void unknownTypeMeansAll() {
        // A code with no tab, such as -1, falls back to TabAll, while 0 is a real code for the
        // conveniently-record tab.
        assertEquals(DebtTabTypeEnum.TabAll, DebtTabTypeEnum.getInstance(-1));
        assertEquals(DebtTabTypeEnum.TabConvenientlyRecord, DebtTabTypeEnum.getInstance(0));
    }
}
