/*
 * Parses the whole templates.json array with Gson on every call and then filters it, so each call
 * reads the asset again and returns fresh objects.
 */
package com.lorsalin.wordphone.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsalin.wordphone.entity.MubanEntityVo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The document templates, from the data file bundled in assets.
 */
public class TemplateRepository {

    /** The templates of a category; "" means all of them. */
    public static List<MubanEntityVo> getTemplates(Context context, String category) {
        List<MubanEntityVo> templates;
        // try-with-resources closes the asset stream even when parsing throws; the file is read as
        // UTF-8.
        try (Reader reader = new InputStreamReader(context.getAssets().open("templates.json"), StandardCharsets.UTF_8)) {
            templates = new Gson().fromJson(reader, new TypeToken<List<MubanEntityVo>>() {
            }.getType());
        } catch (IOException e) {
            // An unreadable asset is rethrown unchecked, so callers never receive an empty list in
            // its place.
            throw new IllegalStateException("templates.json is missing from assets", e);
        }
        List<MubanEntityVo> result = new ArrayList<>();
        for (MubanEntityVo template : templates) {
            // category must not be null, because isEmpty is called on it first; any other value
            // keeps only exact, case-sensitive matches.
            if (category.isEmpty() || category.equals(template.getCategory())) {
                result.add(template);
            }
        }
        return result;
    }
}
