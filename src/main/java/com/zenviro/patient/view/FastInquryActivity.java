/*
 * Runs a one-to-one chat of text and pictures with the doctor whose id is kept in helper. Stored
 * history comes from MessageDao one page at a time and is put at the front of the shared messages
 * list that ChatAdapter draws. Sent texts and images are added to the end of that same list and
 * posted through LoginTask, whose callbacks get the new entry or its index. The init hooks expect
 * initData to have run before initListeners and initTitle, because both use the views it looks up.
 * The first load waits 500 ms on handler, and onDestroy cancels refreshTimer and clears every
 * pending handler callback.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.BitmapUtils;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.ImageSaver;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.RcvMsg;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 免费咨询聊天界面
 * 
 */
public class FastInquryActivity extends BaseActivity {
	PullToRefreshListView messageList;
	/**
	 * The single list behind messageAdapter; every change to it needs notifyDataSetChanged before
	 * the screen shows it. Older pages go in at index 0 and new entries are added at the end.
	 */
	List<RcvMsg> messages;
	com.zenviro.patient.view.adapter.ChatAdapter messageAdapter;
	private EditText inputEdit;
	private RelativeLayout functionLayout;
	private TextView pictureButton;
	private TextView cameraButton;
	private String appId;
	ImageView addButton;
	TextView sendButton;
	Timer refreshTimer;
	/**
	 * Set by takePhoto to the capture time. uploadImage and onActivityResult use it to rebuild the
	 * same /zenviro/<photoName>.jpg path, so it must not change between taking a photo and
	 * uploading it.
	 */
	private String photoName;
	private boolean functionPanelShown = false;
	private List<RcvMsg> pageMessages;
	com.zenviro.patient.db.dao.MessageDao chatDao;
	/**
	 * Tells uploadImage where to read the file: from the picked uri when true, or from the camera
	 * path built from photoName when false. onActivityResult sets it before each upload.
	 */
	private boolean fromGallery = false;
	int docId;
	int msgPollNew = 800;
	int msgLoadMore = 801;
	int msgInitialLoad = 802;
	int msgNoMoreHistory = 803;
	/**
	 * Page number for queryPage, starting at 1. totalPages is worked out again on every
	 * loadHistory.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	private int totalCount;
	int totalPages;
	String lastImageUri;

	@SuppressLint("HandlerLeak")
	Handler handler = new RefreshHandler(this);

	/**
	 * 发送图片
	 * 
	 * @param uri
	 */
	private void uploadImage(Uri uri) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		try {
			if (fromGallery) {
				if (uri.toString().startsWith("file://")) {
					params.put("messagecontent", new File(uri
							.getPath()));
				} else {
					params.put(
							"messagecontent",
							new File(BitmapUtils
									.getPathFromUri(uri, FastInquryActivity.this)));
				}
			} else {
				// A camera photo is read back from the path takePhoto gave the camera.
				params.put(
						"messagecontent",
						new File(Environment.getExternalStorageDirectory()
								+ "/zenviro/" + photoName + ".jpg"));
			}
		} catch (FileNotFoundException e) {
			// If the file does not exist, put throws, the trace is printed, and the request is
			// still sent, carrying only appid.
			e.printStackTrace();
		}
		// The appid is read from helper here, not from the appId field.
		params.put("appid", helper.get("appid", String.class));
		LoginTask upload = new LoginTask(FastInquryActivity.this,
				"http://www.patient-app.example/onlinechats/onlinetalkoupload", params, false, false,
				new FastInquiryReplyListener(this));
		upload.sendRequest();
	}

	/**
	 * 重新发送消息
	 */
	final void resendMessage(String sendTime, int docId) {
		// With no network nothing is changed and only a toast is shown.
		if (TextUtil.isNetworkAvailable(FastInquryActivity.this)) {
			// An entry matches when both its send time and its doctor id are equal. Every match is
			// set to type "2" and sent again, and each request passes its own index i and entry to
			// ResendMessageCallback.
			for (int i = 0; i < messages.size(); i++) {
				if (sendTime.equals(messages.get(i).getOlsendtime())
						&& docId == messages.get(i).getDocid()) {
					messages.get(i).setType("2");
					final RcvMsg message = messages.get(i);
					messageAdapter.notifyDataSetChanged();
					com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
					params.put("appid", appId);
					params.put("messagecontent", TextUtil.encode(messages.get(i).getOlmessage()));
					params.put("token", helper.get("token", String.class));
					LoginTask upload = new LoginTask(FastInquryActivity.this,
							"http://www.patient-app.example/onlinechats/sendmessage", params, false, false, new ResendMessageCallback(this, i, message));
					upload.sendRequest();
				}
			}
		} else {
			UiUtils.showLongToast(FastInquryActivity.this, "请检查网络");
		}
	}

	/**
	 * 弹出照片、拍照面板
	 */
	private void showFunctionPanel() {
		// The keyboard is hidden and the input loses focus before the panel opens, and the add
		// icon changes to a keyboard icon for the way back.
		UiUtils.hideKeyboard(this);
		inputEdit.clearFocus();
		Animation upIn = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in);
		functionLayout.startAnimation(upIn);
		addButton.setImageResource(R.drawable.ic_chat_keyboard);
		ViewGroup.LayoutParams params = functionLayout.getLayoutParams();
		// The panel opens by setting its height to 220 dp in pixels, and hideFunctionPanel closes
		// it by setting the height to 0. functionPanelShown records which state is current, for
		// onBackPressed and the add button.
		params.height = UiUtils.dpToPx(this, 220.0F);
		functionLayout.setLayoutParams(params);
		functionPanelShown = true;
	}

	/**
	 * 隐藏照片、拍照面板
	 */
	final void hideFunctionPanel() {
		Animation upOut = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_out);
		functionLayout.startAnimation(upOut);
		addButton.setImageResource(R.drawable.ic_chat_add);
		ViewGroup.LayoutParams params = functionLayout.getLayoutParams();
		params.height = 0;
		functionLayout.setLayoutParams(params);
		functionPanelShown = false;
	}

	/**
	 * 加载更多聊天记录
	 */
	final void loadHistory() {
		// Each call makes a new MessageDao in chatDao. sendText writes through chatDao, so
		// loadHistory must have run at least once before a text is sent.
		chatDao = new com.zenviro.patient.db.dao.MessageDao(this);
		pageMessages = chatDao.queryPage(docId, pageIndex, pageSize);
		totalCount = chatDao.countByDocId(docId);
		// For example, 23 stored messages with pageSize 10 give ceil(2.3) = 3 pages, and 0
		// messages give 0 pages.
		totalPages = (int) Math.ceil((double) totalCount / (double) pageSize);
		if (pageMessages != null) {
			// The page is put in at index 0, so older history appears above the messages already
			// shown. A null page changes nothing.
			messages.addAll(0, pageMessages);
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 使用相册图片
	 */
	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// Request code 100 is the one onActivityResult treats as a gallery pick.
		startActivityForResult(intent, 100);
	}

	/**
	 * 使用相机图片
	 */
	@SuppressLint("SimpleDateFormat")
	private void takePhoto() {
		// 打开拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name is the current time to the second, so two photos taken within the same second
		// map to the same file.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		photoName = sdf.format(new Date());
		// The camera writes to the EXTRA_OUTPUT file, so the result intent can be null.
		// onActivityResult therefore handles code 101 by checking this file rather than reading
		// data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory()
						+ "/zenviro/" + photoName + ".jpg")));
		startActivityForResult(intent, 101);
	}

	/**
	 * 获取新消息
	 */
	final void pollNewMessages() {
		// This only asks the server for new messages; adding the reply to messages is left to
		// FastInquiryPollListener.
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		String token = helper.get("token", String.class);
		params.put("appid", appId);
		params.put("token", token);
		LoginTask pollRequest = new LoginTask(this,
				"https://www.patient-app.example/onlinechats/getchatnewmessage", params, false, false, new FastInquiryPollListener(this));
		pollRequest.sendRequest();
	}

	/**
	 * 发送文本消息
	 */
	private void sendText() {
		// Input that is empty or only whitespace shows a prompt and sends nothing.
		if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
			UiUtils.showToastById(FastInquryActivity.this,
					R.string.say_something);
			return;
		}
		if (TextUtil.isNetworkAvailable(FastInquryActivity.this)) {
			final String message = inputEdit.getText().toString().trim();
			String dateTime = DateUtils.getCurrentDateTime();
			String avatar = helper.get("avator", String.class);
			String docName = helper.get("docrealname", String.class);
			int doctorId = helper.get("docid", Integer.class);
			// Two RcvMsg objects are built from the same fields. The one shown gets type "2" and
			// goes to SendMessageCallback, while the copy saved to the database gets type "1".
			RcvMsg newMsg = new RcvMsg(doctorId, avatar, docName, 0,
					dateTime, message, 0, "2");
			inputEdit.setText("");
			messages.add(newMsg);
			messageAdapter.notifyDataSetChanged();
			// Selecting position getCount scrolls the list to the bottom so the new message is in
			// view.
			messageList.getRefreshableView().setSelection(
					messageAdapter.getCount());
			RcvMsg dbMsg = new RcvMsg(doctorId, avatar, docName, 0,
					dateTime, message, 0, "1");
			// 存入数据库
			chatDao.insert(dbMsg);
			// The message is saved locally before the request is sent, so the stored copy exists
			// whatever the server replies.
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("appid", appId);
			params.put("messagecontent", TextUtil.encode(message));
			params.put("token", helper.get("token", String.class));
			LoginTask upload = new LoginTask(FastInquryActivity.this,
					"http://www.patient-app.example/onlinechats/sendmessage", params, false, false, new SendMessageCallback(this, newMsg));
			upload.sendRequest();
		} else {
			UiUtils.showLongToast(FastInquryActivity.this, "请检查网络");
		}
	}

	/**
	 * 退出到主页
	 */
	private void exitToMain() {
		Intent intent = new Intent(FastInquryActivity.this, MainActivity.class);
		// CLEAR_TOP returns to an existing MainActivity and removes the activities above it,
		// instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_fast_inqury);
		setTitleText(R.string.free_inqury);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		messageList = (PullToRefreshListView) findViewById(R.id.ptrl_message);
		inputEdit = (EditText) findViewById(R.id.et_input);
		addButton = (ImageView) findViewById(R.id.iv_add);
		sendButton = (TextView) findViewById(R.id.tv_send);
		functionLayout = (RelativeLayout) findViewById(R.id.rl_function);
		pictureButton = (TextView) findViewById(R.id.iv_picture);
		cameraButton = (TextView) findViewById(R.id.iv_camera);
	}

	@Override
	protected void initListeners() {
		sendButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		pictureButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		messageList.setRefreshing(true);
		inputEdit.addTextChangedListener((new SearchTextWatcher(this)));
		inputEdit.setOnFocusChangeListener(new FocusChangeListener(this));
		messageList.setOnRefreshListener(new LoadMoreRefreshListener(this));
		inputEdit.setOnTouchListener(new TouchDelayListener(this));
	}

	@Override
	protected void initTitle() {
		// Besides the title, this sets up the chat state: appId and docId from helper, then the
		// empty messages list and the adapter over it.
		appId = helper.get("appid", String.class);
		docId = helper.get("docid", Integer.class);

		messages = new ArrayList<RcvMsg>();
		messageAdapter = new com.zenviro.patient.view.adapter.ChatAdapter(
				getBaseContext(), messages, new FastInquiryResendCallback(this));
		messageList.setAdapter(messageAdapter);
		// The first load is delayed by 500 ms through handler, so messages stays empty until
		// InitialLoadTask runs.
		handler.postDelayed(new InitialLoadTask(this), 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera results (101) go to the else branch even when data is null, because the camera
		// writes to the file it was given. Every other request code needs data.
		if (data != null && requestCode != 101) {
			switch (requestCode) {
			case 100:
				// 获得图片的uri
				Uri uri = data.getData();
				if (uri != null) {
					lastImageUri = uri.toString();
					// The local image is shown at once as a picture message with olmold 1 and
					// oldirect 0, holding the local uri, before the upload starts.
					RcvMsg newMsg = new RcvMsg();
					newMsg.setOlmold(1);
					List<String> urls = new ArrayList<String>();
					urls.add(uri.toString());
					newMsg.setOlresource(urls);
					newMsg.setOldirect(0);
					newMsg.setOlsendtime(DateUtils.getCurrentDateTime());
					newMsg.setDocavator(helper.get("docavator",
							String.class));
					if (messages != null) {
						messages.add(newMsg);
						messageAdapter.notifyDataSetChanged();
					} else {
						messages = new ArrayList<RcvMsg>();
						messages.add(newMsg);
					}
					fromGallery = true;
					messageAdapter.notifyDataSetChanged();
					messageList.getRefreshableView().setSelection(
							messageAdapter.getCount());
					uploadImage(uri);
				}
				break;
			default:
				break;
			}
		} else {
			if (requestCode == 101) {
				fromGallery = false;
				// 在此处旋转并保存新图片
				String filePath = Environment.getExternalStorageDirectory()
						+ "/zenviro/" + photoName + ".jpg";
				File file = new File(filePath);
				// When the camera wrote no file, nothing is shown or uploaded.
				if (!file.exists()) {
					return;
				}
				Uri uri = Uri.fromFile(file);
				if (uri != null) {
					Bitmap bitmap = BitmapUtils.decodeFile(uri
							.getPath());
					// readDegree gives the photo's recorded rotation. For a nonzero value such as
					// 90, the bitmap is rotated by that amount and saved under the same photoName
					// in /zenviro/, and uri then points to the saved file.
					int degree = BitmapUtils.readDegree(uri
							.getPath());
					if (degree != 0) {
						Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(degree,
								bitmap);
						// The decoded bitmap is recycled only after the rotated copy exists.
						bitmap.recycle();
						String newFilePath = ImageSaver.saveBitmap(
								rotatedBitmap, Environment
										.getExternalStorageDirectory()
										+ "/zenviro/", photoName);
						uri = Uri.fromFile(new File(newFilePath));
					}
					RcvMsg newMsg = new RcvMsg();
					newMsg.setOlmold(1);
					List<String> urls = new ArrayList<String>();
					lastImageUri = uri.toString();
					urls.add(uri.toString());
					newMsg.setOlresource(urls);
					newMsg.setOldirect(0);
					newMsg.setOlsendtime(DateUtils.getCurrentDateTime());
					newMsg.setDocavator(helper.get("docavator",
							String.class));
					if (messages != null) {
						messages.add(newMsg);
						messageAdapter.notifyDataSetChanged();
					} else {
						messages = new ArrayList<RcvMsg>();
						messages.add(newMsg);
					}
					messageAdapter.notifyDataSetChanged();
					messageList.getRefreshableView().setSelection(
							messageAdapter.getCount());
					uploadImage(uri);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open function panel. Only a press while the panel is closed leaves
		// the chat through exitToMain.
		if (functionPanelShown) {
			hideFunctionPanel();
		} else {
			exitToMain();
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back_icon:
			exitToMain();
			break;
		case R.id.iv_picture:
			// Picking a picture also closes the panel; the camera button leaves it open.
			pickImage();
			hideFunctionPanel();
			break;
		case R.id.iv_add:
			// Scrolls to the newest message before the panel is toggled.
			messageAdapter.notifyDataSetChanged();
			messageList.getRefreshableView().setSelection(
					messageAdapter.getCount());
			if (functionPanelShown) {
				hideFunctionPanel();
			} else {
				showFunctionPanel();
			}
			break;
		case R.id.iv_camera:
			takePhoto();
			break;
		case R.id.tv_send:
			sendText();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The timer starts 500 ms after opening; a chat closed before has none yet and starts none.
		if (refreshTimer != null)
			refreshTimer.cancel();
		// Passing null removes every callback and message, including the 500 ms initial load if it
		// has not run yet.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
