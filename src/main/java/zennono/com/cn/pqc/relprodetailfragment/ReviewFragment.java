/*
 * Shows and submits the review step of an issue inside RelProDetailActivity. After the activity is
 * created, the fragment chooses editing or read-only mode from the activity's status and isEdit
 * flag; the read-only mode lists the activity's check entries. In edit mode, each of three photo
 * slots opens an album picker, shows the chosen image and uploads it at once with OkHttp. The
 * returned id is stored in photoIds on the UI thread, and isSubPhoto holds commit back while an
 * upload runs. commit posts the token, the issue id, type "2", the typed detail and the joined
 * picture ids, then finishes the activity with result 2 when the server returns status 1.
 */
package zennono.com.cn.pqc.relprodetailfragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zennono.com.cn.pqc.R;
import zennono.com.cn.pqc.activity.RelProDetailActivity;
import zennono.com.cn.pqc.adapter.HandleAndCheckAdapter2;
import zennono.com.cn.pqc.utils.DictationUtils;
import zennono.com.cn.pqc.utils.HttpUrls;
import zennono.com.cn.pqc.utils.JsonUtil;
import zennono.com.cn.pqc.utils.LocalUser;
import zennono.com.cn.pqc.utils.OkHttpManager;
import zennono.com.cn.pqc.utils.Param;
import zennono.com.cn.pqc.utils.T;
import zennono.com.cn.pqc.work.job.emergency.entity.UploadFileResponse;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechUtility;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReviewFragment extends Fragment {

  //相机成功
  protected static final int TAKE_PICTURE = 1;
  //图库选择成功
  protected static final int CHOOSE_PICTURE = 0;
  //将图片剪切
  private static final int CROP_SMALL_PICTURE = 2;

  /**
   * Request code for the RECORD_AUDIO permission asked for in luyin. onRequestPermissionsResult
   * matches it to tell whether that permission was denied.
   */
  private static final int RESULT_CODE_STARTAUDIO = 20006;

  /**
   * Static, so it is shared by all instances. It is set only in doSomething, and only below API
   * 24.
   */
  protected static Uri tempUri;

  @BindView(R.id.rl_main)
  RelativeLayout rl_main;

  @BindView(R.id.ll_show)
  LinearLayout ll_show;

  @BindView(R.id.ll_edit)
  LinearLayout ll_edit;

  @BindView(R.id.lv)
  ListView lv;

  @BindView(R.id.et_content)
  EditText et_content;

  @BindView(R.id.photo_one)
  ImageView iv_photo_one;

  @BindView(R.id.photo_two)
  ImageView iv_photo_two;

  @BindView(R.id.photo_three)
  ImageView iv_photo_three;

  @BindView(R.id.btn_commit)
  Button btn_commit;

  private int image_position = 0;

  //选取图库的按钮布局
  private LinearLayout ll_popwindow_photo;

  private PopupWindow pop_photo;

  /**
   * Assigned in onActivityCreated by casting the host activity. Each later use depends on the host
   * being a RelProDetailActivity; any other host makes that cast throw ClassCastException.
   */
  RelProDetailActivity relProDetailActivity;
  /**
   * True while no upload is pending. postFileToServer sets it to false before enqueueing and sets
   * it back to true in either callback; commit refuses to submit while it is false.
   */
  private boolean isSubPhoto = true;
  public Intent intent;

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view.
    // ButterKnife.bind then fills the @BindView fields and wires the @OnClick methods against this
    // view.
    View view = inflater.inflate(R.layout.fragment_review, container, false);
    ButterKnife.bind(this, view);
    // Sets up the iFlytek speech SDK for this activity before luyin can start dictation through
    // DictationUtils.
    SpeechUtility.createUtility(getActivity(), "appid=YOUR_IFLYTEK_APP_ID");
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    relProDetailActivity = (RelProDetailActivity) getActivity();

    // Only status 3 with editing allowed shows the input form and the commit button. Every other
    // status, or isEdit false, falls back to the read-only view.
    if (relProDetailActivity.status == 3 && relProDetailActivity.isEdit) {
      ll_edit.setVisibility(View.VISIBLE);
      ll_show.setVisibility(View.GONE);
      btn_commit.setVisibility(View.VISIBLE);
    } else {
      btn_commit.setVisibility(View.GONE);
      ll_edit.setVisibility(View.GONE);
      ll_show.setVisibility(View.VISIBLE);
      // The adapter is set only when the check list has entries. Otherwise lv is left without an
      // adapter.
      if (relProDetailActivity.ilb.getCheckList() != null
          && relProDetailActivity.ilb.getCheckList().size() > 0) {
        lv.setAdapter(new HandleAndCheckAdapter2(relProDetailActivity.ilb.getCheckList(), relProDetailActivity));
      }
    }

  }

  //图片上传Id：每个照片位一个，在主线程记下
  private final Map<ImageView, Integer> photoIds = new LinkedHashMap<>();
  /**
   * The comma-joined ids from the latest postData call.
   */
  private String pictureIds;

  public int pic_id_one = 0;

  public int pic_id_two = 0;

  public int pic_id_three = 0;

  /**
   * The three slot handlers pass their own ImageView. That view serves both as the preview target
   * and as the key for the slot's uploaded id.
   */
  @OnClick(R.id.photo_one)
  public void photo_one() {
    selectPhoto(iv_photo_one);
  }

  @OnClick(R.id.photo_two)
  public void photo_two() {
    selectPhoto(iv_photo_two);
  }

  @OnClick(R.id.photo_three)
  public void photo_three() {
    selectPhoto(iv_photo_three);
  }

  /**
   * Picks one image (camera allowed), shows it in imageView and uploads it at once. Picking again
   * for the same slot replaces the first id.
   */
  private void selectPhoto(final ImageView imageView) {
    // Light-themed album screen with the title shown on the picker.
    Widget widget = Widget.newLightBuilder(relProDetailActivity)
        .title("选择图片")
        .build();

    // Request code 686 is checked again in onAction. multipleChoice is limited to a single file by
    // selectCount(1), so result.get(0) is the only pick. camera(true) also allows taking a new
    // photo.
    Album.image(this)
        .multipleChoice()
        .widget(widget)
        .requestCode(686)
        .selectCount(1)
        .columnCount(3)
        .camera(true)
        .onResult(new Action<ArrayList<AlbumFile>>() {
          @Override
          public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
            // Any other request code shows a failure toast. A matching code with an empty result
            // does nothing, and the slot keeps its previous image and id.
            if (requestCode == 686) {
              if (result != null && result.size() > 0) {
                File file = new File(result.get(0).getPath());
                // icon_photo is both the placeholder and the error image, so a file that fails to
                // decode still shows the default slot icon.
                Glide.with(relProDetailActivity).load(file)
                    .placeholder(R.mipmap.icon_photo)
                    .error(R.mipmap.icon_photo)
                    .into(imageView);
                // The upload starts as soon as the image is shown, so isSubPhoto turns false right
                // away.
                postFileToServer(file, imageView);
              }

            } else {
              T.show(relProDetailActivity, "图片选择失败", Toast.LENGTH_SHORT);
            }
          }
        })
        .onCancel(new Action<String>() {
          @Override
          public void onAction(int requestCode, @NonNull String result) {

          }
        })
        .start();
  }

  @OnClick(R.id.btn_luyin)
  public void luyin() {
    // With the permission already granted, dictation starts at once and writes into et_content.
    // Otherwise only the request is made, and onRequestPermissionsResult does not start dictation
    // after a grant, so the user taps again.
    if (ContextCompat
        .checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) ==
        PackageManager.PERMISSION_GRANTED) {
      DictationUtils.initSpeech(getActivity(), et_content);
    } else {
      String perms[] = {Manifest.permission.RECORD_AUDIO};
      ActivityCompat
          .requestPermissions(getActivity(), perms, RESULT_CODE_STARTAUDIO);
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Forwards every result to PermissionGen so the @PermissionSuccess and @PermissionFail methods
    // for codes 105 and 107 run.
    PermissionGen.onRequestPermissionsResult(ReviewFragment.this, requestCode, permissions,
        grantResults);
    boolean granted;
    if (requestCode == RESULT_CODE_STARTAUDIO) {
      // An empty grantResults, as when the dialog is dismissed, counts as denied and shows the
      // toast.
      granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
      if (granted == false)
        T.show(getActivity(), "请开启应用录音权限", Toast.LENGTH_SHORT);
    }
  }

  /**
   * 点击提交复查信息提交
   */
  @OnClick(R.id.btn_commit)
  public void commit() {
    // 图片还在上传时不提交，否则它的编号会丢
    if (!isSubPhoto) {
      T.show(relProDetailActivity, "图片上传中，请稍后", Toast.LENGTH_SHORT);
      return;
    }
    postData();
  }

  //图库选取Permission
  @PermissionSuccess(requestCode = 107)
  public void doOpenLocationPhoto() {
    // Opens any image-providing app. The result comes back under request code CHOOSE_PICTURE (0).
    Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
    openAlbumIntent.setType("image/*");
    relProDetailActivity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
    startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
    pop_photo.dismiss();
    ll_popwindow_photo.clearAnimation();
  }

  @PermissionFail(requestCode = 107)
  public void doFailLocationPhoto() {
    T.show(relProDetailActivity, "读取本地图片权限被拒绝！", Toast.LENGTH_SHORT);
  }

  //相机打开成功
  @PermissionSuccess(requestCode = 105)
  public void doSomething() {
    T.show(relProDetailActivity, "相机权限已开启", Toast.LENGTH_SHORT);
    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    // Below API 24 the camera is told to write a full-size image.jpg to external storage through a
    // file Uri. From API 24 on, a file Uri passed to another app throws FileUriExposedException,
    // so no EXTRA_OUTPUT is set and the camera returns only its thumbnail in the result data.
    if (Build.VERSION.SDK_INT < 24) {
      tempUri =
          Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
      openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
    }
    startActivityForResult(openCameraIntent, TAKE_PICTURE);
    pop_photo.dismiss();
    ll_popwindow_photo.clearAnimation();
  }

  public void postData() {
    StringBuffer sb = new StringBuffer();
    sb.append(pic_id_one);
    sb.append(",");
    sb.append(pic_id_two);
    sb.append(",");
    sb.append(pic_id_three);

    // The loading indicator is closed in both callbacks below, whichever way the request ends.
    relProDetailActivity.showLoading();
    List<Param> params = new ArrayList<>();
    params.add(new Param("token", LocalUser.getInstance().getToken()));
    params.add(new Param("issueId", String.valueOf(relProDetailActivity.ilb.getIssueId())));
    // Type "2" is sent with every review submission from this fragment.
    params.add(new Param("type", "2"));
    params.add(new Param("detail", et_content.getText().toString()));
    // The slots' ids comma-joined, e.g. "12,15". With no uploads the server gets "0".
    pictureIds = TextUtils.join(",", photoIds.values());
    // The join follows LinkedHashMap insertion order, and re-picking a slot keeps that slot's
    // original position. For example, uploading slot two (id 15), then slot one (id 12), then slot
    // two again (id 20) gives "20,12".
    if (!TextUtils.isEmpty(pictureIds)) {
      params.add(new Param("pictureIdArray", pictureIds));
      LogUtils.e("pictureIds == " + pictureIds);
    } else {
      params.add(new Param("pictureIdArray", "0"));
    }
    // On success, status 1 sets result 2 and closes the activity. Any other status only hides the
    // loading indicator and shows no message.
    OkHttpManager.getInstance().post(params, HttpUrls.PostFuChaWenTi,
        new OkHttpManager.HttpCallBack() {
          @Override
          public void onResponse(JSONObject result) {
            relProDetailActivity.closeLoading();
            LogUtils.d("result = " + result);
            if (result.getIntValue("status") == 1) {
              relProDetailActivity.setResult(2);
              relProDetailActivity.finish();
            }
          }

          @Override
          public void onFailure(String errorMsg) {
            relProDetailActivity.closeLoading();
            // Network failures leave the form as it is, so the user can submit again.
            T.show(relProDetailActivity, getString(R.string.wangluobujia), Toast.LENGTH_SHORT);
          }
        });
  }

  //相机打开失败
  @PermissionFail(requestCode = 105)
  public void doFailSomething() {
    T.show(relProDetailActivity, "相机权限打开失败！", Toast.LENGTH_SHORT);
  }


  //上传图片
  public void postFileToServer(File file, final ImageView imageView) {
    // The only extra form field is the token. The loop below casts each value to String, so values
    // put here must be strings.
    Map<String, Object> params = new HashMap<>();
    params.put("token", LocalUser.getInstance().getToken());
    // A new client is built for each upload.
    OkHttpClient client = new OkHttpClient();
    //设置类型
    MultipartBody.Builder builder = new MultipartBody.Builder()
        .setType(MultipartBody.FORM);
    //追加参数
    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
    builder.addFormDataPart("data", file.getName(), requestBody);

    if (params != null) {
      for (Map.Entry<String, Object> entry : params.entrySet()) {
        builder.addFormDataPart(entry.getKey(), (String) entry.getValue());
      }
    }
    // Cleared before the call is enqueued, so a commit tapped at any point during the upload is
    // refused.
    isSubPhoto = false;
    Request request = new Request.Builder().post(builder.build()).url(HttpUrls.PostFile)
        .build();
    Call call = client.newCall(request);
    // enqueue runs these callbacks on an OkHttp worker thread, not the UI thread; the id is
    // recorded on the UI thread.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Runs on the OkHttp thread. It resets the flag so that commit works again without this
        // slot's id.
        isSubPhoto = true;
        relProDetailActivity.closeLoading();
        relProDetailActivity.showMessage("图片上传失败");
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        relProDetailActivity.closeLoading();
        // string() reads the whole body and may block, so it runs here on the worker thread. Only
        // the parsed result is handed to the UI thread.
        final String json = response.body().string();
        LogUtils.e("文件数据 json =====:  " + json);
        relProDetailActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Commit waits until the id is recorded.
            isSubPhoto = true;
            // Bad JSON, a null parse or a code other than "1" leave the ids unchanged. The picture
            // stays on screen but its id is not sent.
            if (JsonUtil.isGoodJson(json)) {
              UploadFileResponse uResponse = JsonUtil.string2Object(json, UploadFileResponse.class);
              if (uResponse == null) {
                return;
              }
              if (TextUtils.equals(uResponse.getCode(), "1")) {
                // Keying by the slot's ImageView makes a re-upload overwrite that slot's id rather
                // than add a fourth entry, so at most three ids are ever sent.
                photoIds.put(imageView, uResponse.getDataId());
                LogUtils.e("photoIds =====:  " + photoIds.values());
              }
            }
          }
        });
      }
    });
  }
}
