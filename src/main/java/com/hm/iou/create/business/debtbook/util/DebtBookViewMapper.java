/*
 * Converts debt book beans into the two view models the screens use: text items for the detail
 * view and list items for the list rows. Both builders return a new empty list for null or empty
 * input and otherwise produce one view object per bean, in input order. Text items forward each
 * getter to the wrapped bean and parse its rich content only when asked. List items scan the
 * parsed content once while being built, fixing their title, summary text and cover image then,
 * and read the remaining fields from the bean on each call.
 */
package com.hm.iou.create.business.debtbook.util;

import android.text.TextUtils;

import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.create.business.debtbook.list.view.DebtListItem;
import com.hm.iou.create.business.debtbook.text.view.DebtTextItem;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;
import com.hm.iou.create.dict.DebtEditContentTypeEnum;
import com.hm.iou.create.dict.DebtEditImageTypeEnum;
import com.hm.iou.create.dict.DebtEditTextTypeEnum;
import com.hm.iou.create.dict.DebtTabTypeEnum;
import com.hm.iou.professional.R;

import java.util.ArrayList;
import java.util.List;

public class DebtBookViewMapper {

    public static List<DebtTextItem> buildTextItems(List<DebtBookItemBean> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        List<DebtTextItem> result = new ArrayList<>();
        for (final DebtBookItemBean item : list) {
            // The anonymous item keeps a reference to the bean, so each getter reflects the bean's
            // state at the time it is called, not at build time.
            DebtTextItem textItem = new DebtTextItem() {
                @Override
                public String getLocationInfo() {
                    return item.getLocationInfo();
                }

                @Override
                public String getDebtBookId() {
                    return item.getAutoId();
                }

                @Override
                public List<RichItemData> getRichData() {
                    // The content is parsed again on each call; callers that need the blocks more
                    // than once may want to keep the returned list.
                    return RichContentParser.parseContent(item.getContent());
                }

                @Override
                public boolean isShowDivider() {
                    // The divider is shown only when there is location text to separate from the
                    // body.
                    return !TextUtils.isEmpty(item.getLocationInfo());
                }

                @Override
                public String getTime() {
                    return DebtTimeFormatter.formatDetailTime(item.getDebtTime());
                }

                @Override
                public DebtTabTypeEnum getType() {
                    return DebtTabTypeEnum.getInstance(item.getType());
                }
            };
            result.add(textItem);
        }
        return result;
    }

    public static List<DebtListItem> buildListItems(List<DebtBookItemBean> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        List<DebtListItem> result = new ArrayList<>();
        for (final DebtBookItemBean item : list) {
            // Title, summary and cover are worked out from this parsed block list once, while the
            // item is being built.
            List<RichItemData> contentList = RichContentParser.parseContent(item.getContent());
            String coverImage = "";
            String iContent = null;
            String title = null;
            boolean isFirstBlock = true;

            if (contentList != null) {
                for (RichItemData itemData : contentList) {
                    DebtEditContentTypeEnum contentType = DebtEditContentTypeEnum.getInstance(itemData.getContentType());
                    DebtEditImageTypeEnum imageType = DebtEditImageTypeEnum.getInstance(itemData.getImageType());
                    DebtEditTextTypeEnum textType = DebtEditTextTypeEnum.getInstance(itemData.getTextType());
                    // Cover choice: an image block marked as cover overwrites any earlier choice,
                    // so the last such block wins. Any other image block is used only while no
                    // cover is set. For example, a plain image A followed by a cover image B gives
                    // B, and B followed by A also gives B.
                    if (DebtEditContentTypeEnum.TypeImage.equals(contentType)) {
                        if (!TextUtils.isEmpty(itemData.getSrc())) {
                            if (DebtEditImageTypeEnum.TypeCoverImage.equals(imageType)) {
                                //图片内容
                                coverImage = itemData.getSrc();
                            } else if (TextUtils.isEmpty(coverImage)) {
                                coverImage = itemData.getSrc();
                            }
                        }
                    } else {
                        // A non-image block that carries a source also fills an empty cover, in
                        // the same way as a plain image.
                        if (!TextUtils.isEmpty(itemData.getSrc())) {
                            //资源图片
                            if (TextUtils.isEmpty(coverImage)) {
                                coverImage = itemData.getSrc();
                            }
                        } else if (!TextUtils.isEmpty(itemData.getText())) {
                            //文本内容
                            if (DebtEditTextTypeEnum.TypeH.equals(textType)) {
                                // Only the very first content element can become the title:
                                // isFirstBlock is cleared after every element, so a heading
                                // further down is ignored.
                                if (isFirstBlock) {
                                    title = itemData.getText();
                                }
                            } else {
                                // Only the first non-empty body text becomes the summary. A
                                // heading that is not the first block is ignored and is not used
                                // as body text either.
                                if (iContent == null || iContent.equals("")) {
                                    iContent = itemData.getText();
                                }
                            }
                        }
                    }
                    // This runs for every block, including empty or image blocks, so an empty
                    // first block also means no title.
                    isFirstBlock = false;
                }
            }
            // A cover image set on the bean itself overrides anything found in the content blocks.
            if(!TextUtils.isEmpty(item.getCoverImg())){
                coverImage = item.getCoverImg();
            }
            // The summary loses all line breaks and spaces and stays null when no body text was
            // found.
            if (iContent != null) {
                iContent = iContent.replace("\n", "");
                iContent = iContent.replace(" ", "");
            }
            // Only spaces are removed here; line breaks are kept so the split below can pick a
            // single line.
            if (title != null) {
                title = title.replace(" ", "");
            } else {
                title = "";
            }
            // String.split drops trailing empty strings. An empty title gives [""], leaving the
            // result empty, and "\n\nLoan" gives ["", "", "Loan"], so "Loan" is chosen.
            String[] strings = title.split("\n");
            // Title is the first non-empty line; stays empty when splitting yields no parts
            String itemTitle = "";
            if (strings != null && strings.length > 0) {
                itemTitle = title;
                for (String itemString : strings) {
                    if (!TextUtils.isEmpty(itemString)) {
                        itemTitle = itemString;
                        break;
                    }
                }
            }
            final String finalIContent = iContent;
            final String finalTitle = itemTitle;
            final String finalCoverImage = coverImage;
            // Title, cover and summary are copied into final locals so the anonymous class can
            // capture the values computed above.
            DebtListItem debtListItem = new DebtListItem() {

                @Override
                public String getTime() {
                    return DebtTimeFormatter.formatListTime(item.getDebtTime());
                }

                @Override
                public int getTypeIcon() {
                    // Each known tab type maps to its grey icon, matched by comparing the enum's
                    // value with the bean's raw type number.
                    if (DebtTabTypeEnum.TabConvenientlyRecord.getValue() == item.getType()) {
                        return R.mipmap.ioucreate_icon_debt_book_type_conveniently_record_gray;
                    } else if (DebtTabTypeEnum.TabHumanFeel.getValue() == item.getType()) {
                        return R.mipmap.ioucreate_icon_debt_book_type_human_feel_gray;
                    } else if (DebtTabTypeEnum.TabFamily.getValue() == item.getType()) {
                        return R.mipmap.ioucreate_icon_debt_book_type_family_gray;
                    } else if (DebtTabTypeEnum.TabMoney.getValue() == item.getType()) {
                        return R.mipmap.ioucreate_icon_debt_book_type_money_gray;
                    }
                    // Type numbers that match none of the four tabs fall back to the loading
                    // placeholder drawable.
                    return R.drawable.uikit_bg_pic_loading_place;
                }

                @Override
                public String getTitle() {
                    return finalTitle;
                }

                @Override
                public String getCoverUrl() {
                    return finalCoverImage;
                }

                @Override
                public String getIContent() {
                    return finalIContent;
                }

                @Override
                public boolean isShowLocation() {
                    return !TextUtils.isEmpty(item.getLocationInfo());
                }

                @Override
                public String getBookId() {
                    return item.getAutoId();
                }

                @Override
                public int getRemarkIcon() {
                    // Only a star flag equal to 1 counts as starred; any other value shows the
                    // unstarred icon.
                    if (1 == item.getIfAddStar()) {
                        return R.mipmap.ioucreate_icon_debt_book_remark;
                    }
                    return R.mipmap.ioucreate_icon_debt_book_un_remark;
                }

            };

            result.add(debtListItem);
        }
        return result;
    }

}
