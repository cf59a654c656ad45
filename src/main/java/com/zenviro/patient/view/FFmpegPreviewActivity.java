/*
 * Shows one education article with an embedded video player, its praise avatars and its paged
 * comments, and lets the user praise, comment on, delete comments from, and share the article.
 * Each server request goes through a LoginTask whose callback object receives this activity, so
 * the callbacks read and update the package-visible fields here (education, praiseList, comments,
 * counts, nextPage, videoUri). Praise, comment and click counts start from the launching intent
 * and are sent out again through broadcastCounts whenever they change. The views are looked up in
 * initData, and initListeners and initTitle then use those same fields, so they must run after it.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.EduPraise;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.domain.ExpertArticleComment;
import com.zenviro.patient.util.BitmapUtils;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.SystemUtils;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.CommentAdapter;
import com.zenviro.patient.view.adapter.ExpertArticleAdapter;
import com.zenviro.patient.view.ui.CustomHorizontalListView;
import com.zenviro.patient.view.ui.CustomListView;
import com.zenviro.patient.view.ui.ShareWayPopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks, video errors and prepare events, so onClick branches on the clicked
 * view's id rather than using one listener per view.
 */
@SuppressLint("ClickableViewAccessibility")
public class FFmpegPreviewActivity extends BaseActivity implements
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		View.OnClickListener {
	private ImageView videoBackButton, praiseButton;
	ImageView playButton, playBackground, fullScreenButton;
	private CustomListView commentList;
	private RelativeLayout shareLayout, tagLayout, replyLayout;
	RelativeLayout coverBackground;
	/**
	 * Counts playback errors since the last tap on play, so the failure toast appears once per
	 * play attempt instead of on every error callback.
	 */
	private int errorCount = 0;
	ProgressBar videoProgress;
	VideoView videoView;
	Uri videoUri;
	MediaController mediaController;
	Handler handler = new Handler();
	/**
	 * Cleared in onPause; the play button reads it to decide whether the loading spinner should be
	 * shown.
	 */
	boolean isPrepared = false;
	PullToRefreshScrollView refreshScrollView;
	private CustomHorizontalListView headList;
	TextView timeText, praiseCountText, commentCountText, clickCountText,
			contentText, authorText;
	DisplayImageOptions displayOptions;
	CommentAdapter commentAdapter;
	ExpertArticleAdapter headAdapter;
	List<EduPraise> praiseList;
	List<ExpertArticleComment> comments = new ArrayList<ExpertArticleComment>();
	protected int signUpState;
	String userId;
	int videoSize;
	private String eduId;
	Education education;
	/**
	 * nextPage starts at 2.
	 */
	int nextPage = 2, commentCount, praiseCount, clickCount, praiseState;
	private ShareWayPopupWindow sharePopup;
	private IWXAPI wxApi;
	String shareUrl;
	Runnable delayedTask = new HideControlsRunnable(this);

	/**
	 * Sends the article id and the 1-based page number as strings; CommentListCallback is given
	 * the page it asked for, and the two flags are passed straight through to LoginTask.
	 */
	final void loadComments(int page, boolean showLoading, boolean setAdapter) {
		RequestParams params = new RequestParams();
		params.put("eduid", eduId);
		params.put("page", String.valueOf(page));
		new LoginTask(this, "http://www.healthapp.example/edu/commentlist", params,
				showLoading, setAdapter, new CommentListCallback(this, page))
				.sendRequest();
	}

	/**
	 * Appends the current millisecond time to the prefix, or uses the time alone for a null
	 * prefix, so two requests sent in the same millisecond get the same id.
	 */
	private String makeUniqueId(final String prefix) {
		return (prefix == null) ? String.valueOf(System.currentTimeMillis())
				: prefix + System.currentTimeMillis();
	}

	/**
	 * Builds a WeChat webpage message from shareUrl and the loaded education, so education must be
	 * non-null; onClick only opens the share popup once it is set.
	 */
	private void shareWebpage(boolean toFriendCircle) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = education.getContent();
		msg.description = education.getDesc();
		// The launcher icon is scaled to 150x150 and kept as PNG bytes, the fallback thumbnail
		// used whenever the article image can't be fetched or is too large.
		final Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
		thumb.recycle();
		byte[] normalIcon = BitmapUtils.toPngBytes(thumbBmp, true);
		final String iconUrl = "http://www.healthapp.example/" + education.getImg();
		// loadImageSync fetches the image on the calling thread and returns null on failure, which
		// selects the launcher-icon branch.
		Bitmap imageThumb = ImageLoader.getInstance().loadImageSync(iconUrl);
		if (imageThumb != null) {
			thumbBmp = Bitmap.createScaledBitmap(imageThumb, 120, 120, true);
			imageThumb.recycle();
			msg.thumbData = BitmapUtils.toPngBytes(thumbBmp, true);
		} else {
			msg.thumbData = normalIcon;
		}
		// fall back to the launcher icon when the thumbnail is 32 KB or larger
		int thumbLength = msg.thumbData.length;
		// Integer division rounds down, so a 32767-byte thumbnail gives 31 and is kept, while
		// 32768 bytes gives 32 and is replaced.
		if (thumbLength / 1024 >= 32) {
			msg.thumbData = normalIcon;
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = makeUniqueId("webpage");
		req.message = msg;
		// Timeline posts to the friend circle, Session sends to a single chat.
		req.scene = toFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}

	/**
	 * The position indexes the comments list, so the list and the on-screen adapter must not have
	 * changed between the long-press and this request; the comment's text is encoded before
	 * sending.
	 */
	final void deleteComment(int position) {
		RequestParams params = new RequestParams();
		params.put("educommentid",
				String.valueOf(comments.get(position).getId()));
		params.put("content", TextUtil.encode(comments.get(position).getContent()));
		new LoginTask(this, "http://www.healthapp.example/edu/commentdel", params,
				new DeleteCommentCallback(this, position)).sendRequest();
	}

	/**
	 * Offers a single "删除" (delete) item; choosing it hands the same position to
	 * ConfirmClickListener.
	 */
	final void showDeleteDialog(final int position) {
		AlertDialog dialog = new AlertDialog.Builder(this).setItems(
				new String[] { "删除" }, new ConfirmClickListener(this, position))
				.create();
		dialog.show();
	}

	/**
	 * Linear scan returning the first index whose praise id matches, or -1 when none does.
	 */
	final int findPraiseIndex(int eduGoodId) {
		int index = -1;
		for (int i = 0; i < praiseList.size(); i++) {
			if (praiseList.get(i).getId() == eduGoodId) {
				index = i;
				break;
			}
		}
		return index;
	}

	private void initAll() {
		Intent intent = getIntent();
		eduId = intent.getStringExtra("eduid");
		commentCount = intent.getIntExtra("commentCount", 0);
		// The key is spelled "priaseCount", the same key broadcastCounts writes, so launchers and
		// receivers must use that spelling.
		praiseCount = intent.getIntExtra("priaseCount", 0);
		clickCount = intent.getIntExtra("clickCount", 0);

		// With no article id no detail request is sent, so education stays null and sharing shows
		// its no-data toast.
		if (eduId != null) {
			loadArticle();
		}
	}

	private void loadArticle() {
		RequestParams params = new RequestParams();
		params.put("eduid", eduId);
		new LoginTask(this, "http://www.healthapp.example/edu/detail", params,
				new VideoArticleLoadCallback(this)).sendRequest();
	}

	final void showPraised() {
		praiseButton.setImageResource(R.drawable.ic_article_praise_already);
		// The tag is the praise state that onClick reads: "praise" means the user has already
		// praised, so the next tap cancels.
		praiseButton.setTag("praise");
	}

	/**
	 * Finds the praise entry made by the current user by comparing its user id as a string with
	 * the stored userId; cancelPraise sends that entry's id.
	 */
	private String findUserPraiseId() {
		for (int i = 0; i < praiseList.size(); i++) {
			if (userId.equals(String.valueOf(praiseList.get(i).getUserid()))) {
				return String.valueOf(praiseList.get(i).getId());
			}
		}
		return "";
	}

	final void showNotPraised() {
		praiseButton.setImageResource(R.drawable.ic_article_praise_not_yet);
		praiseButton.setTag("nopraise");
	}

	/**
	 * Sends the current counts keyed by article id so other screens showing this article can
	 * refresh their numbers.
	 */
	final void broadcastCounts() {
		Intent intent = new Intent("com.zenviro.patient.change.num");
		intent.putExtra("eduid", eduId);
		intent.putExtra("priaseCount", praiseCount);
		intent.putExtra("commentCount", commentCount);
		intent.putExtra("clickCount", clickCount);
		sendBroadcast(intent);
	}

	private void cancelPraise() {
		RequestParams params = new RequestParams();
		params.put("edugoodid", findUserPraiseId());
		new LoginTask(this, "http://www.healthapp.example/edu/gooddel", params,
				new CancelPraiseCallback(this)).sendRequest();
	}

	private void praise() {
		RequestParams params = new RequestParams();
		params.put("eduid", eduId);
		new LoginTask(this, "http://www.healthapp.example/edu/good", params,
				new PraiseCallback(this)).sendRequest();
	}

	private void registerWechat() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
				false);

		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private boolean isWechatTimelineSupported() {
		int wxSdkVersion = wxApi.getWXAppSupportAPI();
		// Timeline sharing is allowed only when the installed WeChat reports at least this API
		// level.
		return wxSdkVersion >= 553779201;
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_ffmpeg_preview);
		setTitleBarHidden(true);
	}

	@Override
	protected void initData() {
		videoView = (VideoView) findViewById(R.id.cvv_video);
		videoBackButton = (ImageView) findViewById(R.id.iv_video_back);
		playBackground = (ImageView) findViewById(R.id.iv_play_bg);
		playButton = (ImageView) findViewById(R.id.iv_play);
		fullScreenButton = (ImageView) findViewById(R.id.iv_full);
		coverBackground = (RelativeLayout) findViewById(R.id.rl_bg);
		tagLayout = (RelativeLayout) findViewById(R.id.rl_tag);
		videoProgress = (ProgressBar) findViewById(R.id.video_pb);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.ptrsv_article);
		headList = (CustomHorizontalListView) findViewById(R.id.chl_heads);
		titleView = (TextView) findViewById(R.id.tv_title);
		timeText = (TextView) findViewById(R.id.tv_time);
		clickCountText = (TextView) findViewById(R.id.tv_click);
		authorText = (TextView) findViewById(R.id.tv_name);
		commentCountText = (TextView) findViewById(R.id.tv_comment);
		praiseButton = (ImageView) findViewById(R.id.iv_praise);
		praiseCountText = (TextView) findViewById(R.id.tv_praise_count);
		contentText = (TextView) findViewById(R.id.tv_content);
		commentList = (CustomListView) findViewById(R.id.clv_comments);
		replyLayout = (RelativeLayout) findViewById(R.id.rl_reply);
		shareLayout = (RelativeLayout) findViewById(R.id.rl_share);

		// The dp offset is zero, so the tag area becomes a square as wide as the screen, e.g.
		// 1080x1080 on a 1080-pixel-wide display.
		videoSize = getResources().getDisplayMetrics().widthPixels
				- UiUtils.dpToPx(this, 0.0F);

		ViewGroup.LayoutParams layoutParams = tagLayout.getLayoutParams();
		layoutParams.width = videoSize;
		layoutParams.height = videoSize;
		tagLayout.setLayoutParams(layoutParams);
	}

	@Override
	protected void initListeners() {
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);

		videoBackButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		coverBackground.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);

		videoView.setOnTouchListener(new TouchShowControlsListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));

		ScrollView refreshableView = refreshScrollView.getRefreshableView();
		// The scroll view gets its own touch listener, given the scroll view itself.
		refreshableView
				.setOnTouchListener(new ScrollHideTouchListener(
						this, refreshableView));

		refreshScrollView.setOnRefreshListener(new ArticleRefreshListener(this));
		commentList
				.setOnItemLongClickListener(new VideoCommentLongClickListener(this));
	}

	@Override
	protected void initTitle() {
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		coverBackground.setVisibility(View.VISIBLE);
		contentText.setVisibility(View.GONE);
		fullScreenButton.setVisibility(View.INVISIBLE);

		praiseList = new ArrayList<EduPraise>();
		headAdapter = new ExpertArticleAdapter(this, praiseList);
		headList.setAdapter(headAdapter);
		commentAdapter = new CommentAdapter(this, comments);
		commentList.setAdapter(commentAdapter);

		// userId must be non-null before findUserPraiseId runs, because it calls equals on it.
		userId = helper.get("userid", String.class);
		sharePopup = new ShareWayPopupWindow(this, this);
		// The WeChat API object must exist before any share tap, since shareWebpage and
		// isWechatTimelineSupported both use wxApi.
		registerWechat();
		initAll();

		mediaController = new MediaController(this, false);
		videoView.setMediaController(mediaController);
		// The controller drives the VideoView; show() displays it at once.
		mediaController.setMediaPlayer(videoView);
		mediaController.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
			// Request 100 is the reply screen started from rl_reply; its returned comment goes to
			// the top of the list, the count text reads "评论" (comments) plus the new count, and
			// the counts are broadcast.
			case 100:
				ExpertArticleComment resultComment = (ExpertArticleComment) data
						.getSerializableExtra("result");
				comments.add(0, resultComment);
				commentAdapter.notifyDataSetChanged();
				commentCount++;
				commentCountText.setText("评论" + String.valueOf(commentCount));
				broadcastCounts();
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_reply:
			intent = new Intent(this, ExpertArticleCommentActivity.class);
			intent.putExtra("eduid", eduId);
			startActivityForResult(intent, 100);
			break;
		case R.id.iv_praise:
			// A null tag means no praise state has been set yet, so the tap is ignored; any tag
			// other than "praise" sends a new praise.
			if (praiseButton.getTag() != null) {
				if ("praise".equals(praiseButton.getTag())) {
					cancelPraise();
				} else {
					praise();
				}
			}
			break;
		case R.id.rl_share:
			if (education == null) {
				UiUtils.showToast(this, "暂无数据可分享");
				return;
			}
			sharePopup.showAtLocation(findViewById(R.id.rl_root),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.iv_full:
			intent = new Intent(this, FullScreenViedoActivity.class);
			// Passes the education's title under the "uri" key to the full-screen player.
			intent.putExtra("uri", education.getTitle());
			startActivity(intent);
			break;
		case R.id.iv_play:
			playBackground.setVisibility(View.GONE);
			coverBackground.setVisibility(View.GONE);
			// If the video is not yet prepared the spinner stays up while start() waits for it.
			if (isPrepared) {
				videoProgress.setVisibility(View.GONE);
			} else {
				videoProgress.setVisibility(View.VISIBLE);
			}
			playButton.setVisibility(View.GONE);
			videoView.requestFocus();
			videoView.start();
			// Resetting here lets the next failure show its toast again.
			this.errorCount = 0;
			break;
		case R.id.iv_video_back:
			finish();
			break;
		case R.id.tv_friend:
			// Checks that the WeChat package is installed before sharing to a chat; the popup is
			// closed in either case.
			if (SystemUtils.isAppInstalled(this, "com.tencent.mm")) {
				shareWebpage(false);
			} else {
				UiUtils.showToast(this, "没有安装应用程序");
			}
			sharePopup.dismiss();
			break;
		case R.id.tv_friend_circle:
			if (isWechatTimelineSupported()) {
				shareWebpage(true);
			} else {
				UiUtils.showToastById(this,
						R.string.not_support_wechat_friend_circle);
			}
			sharePopup.dismiss();
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		videoProgress.setVisibility(View.GONE);
		coverBackground.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		// Setting the same URI again resets the player, so a later tap on play retries from the
		// start.
		videoView.setVideoURI(videoUri);
		if (this.errorCount == 0) {
			UiUtils.showToast(this, "该视频暂时无法播放，请稍候重试！");
			this.errorCount++;
		}
		// Returning true marks the error as handled, so VideoView does not show its own error
		// dialog or call the completion listener.
		return true;
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Pauses rather than stops, then puts the cover, play button, background and spinner back
		// so returning shows the same start state as a fresh screen.
		if (videoView.isPlaying()) {
			videoView.pause();
		}
		isPrepared = false;
		coverBackground.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		playBackground.setVisibility(View.VISIBLE);
		videoProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Only installs a buffering listener; the preparing player is handed to it through this
		// activity.
		mp.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
	}

}
