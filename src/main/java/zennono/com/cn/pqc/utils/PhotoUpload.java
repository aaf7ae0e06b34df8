/*
 * Lets the user pick one image, with the camera allowed, through the Album library, shows it in
 * the given ImageView with Glide, and uploads it straight away as a multipart form carrying the
 * current token. The upload uses its own OkHttpClient. A failed call and a parsed reply both go
 * through done, which switches to the UI thread and then either passes the server's dataId to the
 * listener or shows a failure toast. The listener is called only on success, so a caller waiting
 * for an id hears nothing when the upload fails.
 */
package zennono.com.cn.pqc.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.work.job.emergency.entity.UploadFileResponse;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 照片：选一张（可拍照），显示在 imageView 上并马上上传（PostFile），
 * 上传成功后在主线程把照片ID交给 listener。
 */
public class PhotoUpload {

    /**
     * Called on the UI thread with the server's dataId, and only after a reply whose code is "1".
     */
    public interface OnUploaded {
        void onUploaded(int pictureId);
    }

    public static void pick(final Activity activity, final ImageView imageView, final OnUploaded listener) {
        // multipleChoice combined with selectCount(1) limits the choice to a single image; the
        // request code comes back in onAction and is not checked there.
        Album.image(activity)
                .multipleChoice()
                .requestCode(686)
                .selectCount(1)
                .columnCount(3)
                .camera(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // With an empty result the image and the listener are left untouched;
                        // otherwise only the first file is used.
                        if (result.size() > 0) {
                            File file = new File(result.get(0).getPath());
                            // icon_photo shows while the image loads and stays if loading fails;
                            // the upload goes ahead either way.
                            Glide.with(activity).load(file)
                                    .placeholder(R.mipmap.icon_photo)
                                    .error(R.mipmap.icon_photo)
                                    .into(imageView);
                            // Starts in parallel with Glide's load and does not wait for the
                            // preview.
                            upload(activity, file, listener);
                        }
                    }
                })
                .start();
    }

    private static void upload(final Activity activity, File file, final OnUploaded listener) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("token", LocalUser.getInstance().getToken())
                .build();
        Request request = new Request.Builder().post(body).url(HttpUrls.PostFile).build();
        // Unlike OkHttpManager, this client does not move callbacks to the main thread, so done
        // does that switch.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure passes null, which done treats as a failed upload.
                done(activity, null, listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body that fastjson cannot map gives null and ends as a failure; the HTTP
                // status is not checked.
                done(activity, JsonUtil.string2Object(response.body().string(), UploadFileResponse.class), listener);
            }
        });
    }

    /** 在主线程交出照片ID，或提示失败 */
    private static void done(final Activity activity, final UploadFileResponse uResponse, final OnUploaded listener) {
        // Runs on the UI thread because both the listener and the toast may touch views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success requires code to be exactly "1"; TextUtils.equals treats a missing code
                // as unequal, so code "0" or null shows the toast.
                if (uResponse != null && TextUtils.equals(uResponse.getCode(), "1")) {
                    LogUtils.e("pictureId =====:  " + uResponse.getDataId());
                    listener.onUploaded(uResponse.getDataId());
                } else {
                    T.show(activity, "照片上传失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
