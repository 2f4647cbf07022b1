/*
 * Keeps a vertical column of text and image block views inside a scroll view, and converts it to
 * and from RichItemData lists. The column always holds at least one block and ends with a text
 * block. The constructor and setData add one, insertImage follows each picture with one, and
 * removeImage never drops the last one. Every text change recomputes the length from getData and
 * reports it to the listener.
 */
package com.hm.iou.create.business.debtbook.widget.richedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichImageItemView;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichTextItemView;
import com.hm.iou.create.dict.DebtEditContentTypeEnum;
import com.hm.iou.create.dict.DebtEditImageTypeEnum;
import com.hm.iou.create.dict.DebtEditTextTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The debt record editor: a column of text blocks (tap the icon for heading/body) and image blocks
 * (delete; tap the picture to make it the cover; tap twice right of it to add text below).
 * There is always a text block after the last image.
 */
public class HMRichEditText extends ScrollView {

    /** Called when the text length changes. */
    public interface OnTextLengthListener {
        void onTextLength(int length);
    }

    /**
     * The single child of the scroll view; all blocks live here, and their order is the content
     * order.
     */
    private final LinearLayout mColumn;
    /**
     * Null until set; while it is null, length updates are skipped.
     */
    private OnTextLengthListener mLengthListener;

    public HMRichEditText(Context context) {
        this(context, null);
    }

    public HMRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts with one empty heading so a new record has a place to type.
        addText(0, "", DebtEditTextTypeEnum.TypeH);
    }

    public void setOnTextLengthListener(OnTextLengthListener listener) {
        mLengthListener = listener;
    }

    /** Replaces the content with the blocks (null: one empty heading). */
    public void setData(List<RichItemData> blocks) {
        mColumn.removeAllViews();
        if (blocks != null) {
            for (RichItemData block : blocks) {
                // Image blocks keep their stored cover or content type; unknown text types load as
                // body text.
                if (block.getContentType() == DebtEditContentTypeEnum.TypeImage.getType()) {
                    RichImageItemView image = addImage(mColumn.getChildCount(), block.getWidth(), block.getHeight(), block.getSrc());
                    image.setImageType(DebtEditImageTypeEnum.getInstance(block.getImageType()));
                } else {
                    DebtEditTextTypeEnum type = DebtEditTextTypeEnum.getInstance(block.getTextType());
                    addText(mColumn.getChildCount(), block.getText(), type == null ? DebtEditTextTypeEnum.TypeA : type);
                }
            }
        }
        int count = mColumn.getChildCount();
        // Restores the trailing text block: an empty list gets a heading, and content ending in an
        // image gets body text.
        if (count == 0 || !(mColumn.getChildAt(count - 1) instanceof RichTextItemView)) {
            addText(count, "", count == 0 ? DebtEditTextTypeEnum.TypeH : DebtEditTextTypeEnum.TypeA);
        }
        // setText runs before each watcher is attached, so loading reports no length until this
        // call.
        notifyLength();
    }

    /** The blocks, without empty texts. */
    public List<RichItemData> getData() {
        List<RichItemData> blocks = new ArrayList<>();
        for (int i = 0; i < mColumn.getChildCount(); i++) {
            View child = mColumn.getChildAt(i);
            if (child instanceof RichTextItemView) {
                RichItemData data = ((RichTextItemView) child).getRichItemData();
                // Empty text blocks are skipped, so an editor holding only empty text gives an
                // empty list; images are always kept.
                if (!TextUtils.isEmpty(data.getText())) {
                    blocks.add(data);
                }
            } else {
                blocks.add(((RichImageItemView) child).getRichItemData());
            }
        }
        return blocks;
    }

    /** Characters of all text blocks. */
    public int getTextLength() {
        int length = 0;
        // Counts over getData's blocks; null texts add nothing.
        for (RichItemData block : getData()) {
            if (block.getText() != null) {
                length += block.getText().length();
            }
        }
        return length;
    }

    /** Inserts a picture after the block being edited (or at the end), then a text block. */
    public void insertImage(String url, float width, float height) {
        int index = mColumn.getChildCount();
        View focus = findFocus();
        // Climbs from the focused view, which may be nested inside a block, to the block that is a
        // direct child of the column. Focus outside the column ends as null, and the picture then
        // goes at the end.
        while (focus != null && focus.getParent() != mColumn) {
            focus = focus.getParent() instanceof View ? (View) focus.getParent() : null;
        }
        if (focus != null) {
            index = mColumn.indexOfChild(focus) + 1;
        }
        addImage(index, width, height, url);
        // Example: with [text0, image1] and focus in text0, the picture goes to 1, a new body text
        // goes to 2, and focus moves there.
        addText(index + 1, "", DebtEditTextTypeEnum.TypeA).getDataEditText().requestFocus();
    }

    private RichTextItemView addText(int index, String text, DebtEditTextTypeEnum type) {
        RichTextItemView item = new RichTextItemView(getContext());
        item.setText(text);
        item.setTextType(type);
        item.setOnRevEditTextListener(new RichTextItemView.OnRevEditTextListener() {
            @Override
            public void onItemClick(RichTextItemView view) {
                view.toggleTextType();
            }
        });
        item.getDataEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                notifyLength();
            }
        });
        mColumn.addView(item, index);
        return item;
    }

    private RichImageItemView addImage(int index, float width, float height, String url) {
        final RichImageItemView item = new RichImageItemView(getContext());
        item.setImageInfo(width, height, url);
        // New images start as content images; setData then applies the stored type.
        item.setImageType(DebtEditImageTypeEnum.TypeContentImage);
        item.setOnRevImageListener(new RichImageItemView.OnRevImageListener() {
            @Override
            public void onDeleteClick(RichImageItemView view) {
                removeImage(view);
            }

            @Override
            public void onImageClick(RichImageItemView view) {
                // The cover state is read before every image is reset, so tapping the cover clears
                // it and tapping another image moves the cover there. After a tap at most one
                // cover remains.
                boolean cover = view.getRichItemData().getImageType() == DebtEditImageTypeEnum.TypeCoverImage.getType();
                for (int i = 0; i < mColumn.getChildCount(); i++) {
                    if (mColumn.getChildAt(i) instanceof RichImageItemView) {
                        ((RichImageItemView) mColumn.getChildAt(i)).setImageType(DebtEditImageTypeEnum.TypeContentImage);
                    }
                }
                if (!cover) {
                    view.setImageType(DebtEditImageTypeEnum.TypeCoverImage);
                }
            }
        });
        item.setOnCursorListener(new RichImageItemView.OnCursorListener() {
            @Override
            public void onCursorClick(View v) {
                // The index is looked up at tap time, since blocks inserted above may have shifted
                // this image.
                addText(mColumn.indexOfChild(item) + 1, "", DebtEditTextTypeEnum.TypeA).getDataEditText().requestFocus();
            }
        });
        mColumn.addView(item, index);
        return item;
    }

    /** Removes the picture; an empty text block left after it goes too, unless it is the last. */
    private void removeImage(RichImageItemView view) {
        int index = mColumn.indexOfChild(view);
        mColumn.removeView(view);
        // The block that followed now sits at the removed index; getChildAt past the end gives
        // null, which fails the instanceof check.
        View next = mColumn.getChildAt(index);
        // Example: [image, empty text, image2, text] drops the empty text, but [text, image, empty
        // text] keeps it because it is last.
        if (next instanceof RichTextItemView && index < mColumn.getChildCount() - 1
                && TextUtils.isEmpty(((RichTextItemView) next).getRichItemData().getText())) {
            mColumn.removeView(next);
        }
    }

    private void notifyLength() {
        if (mLengthListener != null) {
            mLengthListener.onTextLength(getTextLength());
        }
    }
}
