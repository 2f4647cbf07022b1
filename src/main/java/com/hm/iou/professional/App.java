package com.hm.iou.professional;

import android.app.Application;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.BaseWebviewActivity;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.facecheck.FaceCheckManager;
import com.hm.iou.facecheck.UploadFaceCheckDataActivity;
import com.hm.iou.facecheck.authen.business.view.CareerTypeSelectActivity;
import com.hm.iou.facecheck.authen.business.view.CheckFaceCheckInfoActivity;
import com.hm.iou.router.Router;
import com.sensetime.senseid.sdk.SenseIdActivity;
import com.welvarex.liveness.ui.LivenessActivity;

/**
 * The Application: sets up the framework (settings with the API server, the IOU database) and
 * registers the screen of each route path.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new BaseBizAppLike(this);
        IouDbHelper.init(this);
        FaceCheckManager.init(this);
        registerRoutes(Router.getInstance());
    }

    /** hmiou://<host>/<path> opens the screen registered for the path. */
    static void registerRoutes(Router router) {
        router.register("webview/index", BaseWebviewActivity.class);
        router.register("facecheck/authentication", CareerTypeSelectActivity.class);
        router.register("facecheck/checkLiveness", CheckFaceCheckInfoActivity.class);
        router.register("facecheck/scan_face", LivenessActivity.class);
        router.register("facecheck/upload_face_check_data", UploadFaceCheckDataActivity.class);
        router.register("facecheck/st/authentication", com.hm.iou.facecheck.sensetime.business.view.CareerTypeSelectActivity.class);
        router.register("facecheck/st/checkLiveness", com.hm.iou.facecheck.sensetime.business.view.CheckFaceCheckInfoActivity.class);
        router.register("facecheck/st/scan_face", SenseIdActivity.class);
    }
}
