/*
 * Converts a record's rich-text blocks to and from the JSON string stored as its content, using
 * Gson.
 */
package com.hm.iou.create.business.debtbook.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;

import java.util.List;

/** A record's content: the JSON list of its rich-text blocks. */
public class RichContentParser {

    private static final Gson GSON = new Gson();

    /** The blocks of the content, or null when it is empty or not such a list. */
    public static List<RichItemData> parseContent(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            // The anonymous TypeToken keeps the List<RichItemData> element type that erasure would
            // lose; malformed JSON throws a JsonParseException subtype, which is caught below.
            return GSON.fromJson(content, new TypeToken<List<RichItemData>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toContent(List<RichItemData> blocks) {
        return GSON.toJson(blocks);
    }
}
