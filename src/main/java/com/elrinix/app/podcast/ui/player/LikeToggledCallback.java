package com.elrinix.app.podcast.ui.player;

import com.elrinix.app.podcast.http.HttpCallback;
import com.elrinix.app.podcast.model.json.CommonBean;

/**
 * Like toggle from the video player: once the request ends, either way, the like button takes
 * taps again.
 */
class LikeToggledCallback extends HttpCallback<CommonBean> {
    final VPlayerActivity activity;

    LikeToggledCallback(VPlayerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonBean result) {
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onCompleted() {
        activity.ivLike.setEnabled(true);
    }
}
