// Stand-in for PictureSelector 2.x (its only served build needs androidx): picks pictures through the system gallery or camera and reads the result into LocalMedia copies.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String EXTRA_RESULT = "extra_result_media";
    static PictureSelectionModel pending;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored, so only images are asked for, where the library could also offer video
     * or audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    // The result a preview screen hands back, read again by obtainMultipleResult.
    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putExtra(EXTRA_RESULT, (Serializable) data);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null && data.hasExtra(EXTRA_RESULT)) {
            result.addAll((List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT));
            return result;
        }
        PictureSelectionModel model = pending;
        if (model == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (model.camera) {
            uris.add(model.output);
        }
        result.addAll(model.selected);
        for (Uri uri : uris) {
            String path = model.copy(uri, data);
            if (path == null) continue;
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            result.add(media);
        }
        while (result.size() > model.maxSelectNum) result.remove(0);
        return result;
    }
}
