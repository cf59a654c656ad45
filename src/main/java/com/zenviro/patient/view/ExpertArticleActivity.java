/*
 * Shows one education item (article, case or activity) fetched by its eduid, with its comments,
 * praise avatars, a sign-up button for activities and WeChat sharing. initData looks up the views;
 * initTitle then builds the adapters and the WeChat API, reads the launching intent and asks the
 * server for the detail. Every server call goes through LoginTask with a callback object that is
 * given this activity. The praiseList and comments lists live here and are handed by reference to
 * their adapters, so any change to them needs notifyDataSetChanged. The praise icon and the
 * sign-up button carry string tags that onClick reads to choose the next action, and count changes
 * go out as a broadcast.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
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
import com.zenviro.patient.view.ui.CustomToast;
import com.zenviro.patient.view.ui.ShareWayPopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家文章详情
 */
public class ExpertArticleActivity extends BaseActivity implements IWXAPIEventHandler {

	LinearLayout articleLayout;// 首个需要显示的layout
	PullToRefreshScrollView scrollView;// 整个屏幕可拉动滚动
	TextView articleTitleView;// 标题
	TextView timeView;// 时间
	TextView clickCountView;// 浏览量
	WebView contentWebView;// 文章内容
	private View spaceView;
	TextView commentCountView;// 评论数
	private CustomListView commentListView;// 评论列表
	private RelativeLayout replyLayout;// 回复布局
	private RelativeLayout shareLayout;// 分享布局
	private ImageView praiseIcon;// 点赞图标
	TextView praiseCountView;// 点赞数
	private LinearLayout praiseLayout;// 点赞布局
	private CustomHorizontalListView headListView;// 头像列表
	private RelativeLayout tagLayout;// 点赞标题
	private LinearLayout signUpLayout;// 底部报名布局
	private LinearLayout bottomLayout;// 底部回复、分享、点赞布局
	private Button signUpButton;// 报名按钮

	Education education;
	List<EduPraise> praiseList;
	List<ExpertArticleComment> comments = new ArrayList<ExpertArticleComment>();// 评论列表

	private ShareWayPopupWindow sharePopup;

	private IWXAPI wxApi;

	private String eduId;
	String userId;
	String webpageUrl;
	ExpertArticleAdapter headAdapter;
	CommentAdapter commentAdapter;

	int nextPage = 2;
	/**
	 * Stays -1 until initAll reads the "type" extra; 1, 2 and 3 choose the title, and only 2
	 * switches the screen to activity mode.
	 */
	int articleType = -1;// 文章类型

	int commentCount;// 评论数
	int praiseCount;// 点赞数
	int clickCount;// 浏览量

	int praiseState;// 0未点赞，1已点赞
	int signUpState;// 0未报名，1已报名

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_expert_article);

		// 标题
		setTitleText("专家文章");

		// 右侧文字
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {

		// initListeners and initTitle use these views, so initData must run before either of them.
		articleLayout = (LinearLayout) findViewById(R.id.ll_root);
		articleLayout.setVisibility(View.INVISIBLE);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.ptrsv_article);
		articleTitleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		clickCountView = (TextView) findViewById(R.id.tv_click);
		contentWebView = (WebView) findViewById(R.id.wv_content);
		spaceView = findViewById(R.id.v_space);
		commentCountView = (TextView) findViewById(R.id.tv_comment);
		commentListView = (CustomListView) findViewById(R.id.clv_comments);
		replyLayout = (RelativeLayout) findViewById(R.id.rl_reply);
		shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
		praiseIcon = (ImageView) findViewById(R.id.iv_praise);
		praiseCountView = (TextView) findViewById(R.id.tv_praise_count);
		praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
		headListView = (CustomHorizontalListView) findViewById(R.id.chl_heads);
		tagLayout = (RelativeLayout) findViewById(R.id.rl_tag);
		signUpLayout = (LinearLayout) findViewById(R.id.ll_bottom_sign_up);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

		signUpButton = (Button) findViewById(R.id.bt_sign_up);

	}

	@Override
	protected void initListeners() {
		// The activity is the click listener for reply, share, praise and sign-up, and onClick
		// tells them apart by view id.
		scrollView.setOnRefreshListener(new ExpertArticleRefreshListener(this));
		replyLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		commentListView.setOnItemLongClickListener(new CommentLongClickListener(this));
		praiseIcon.setOnClickListener(this);
		signUpButton.setOnClickListener(this);

		contentWebView.setWebViewClient(new ArticleWebViewClient(this));
	}

	@Override
	protected void initTitle() {

		// The adapter holds this same list instance, so assigning a new list to praiseList would
		// cut it off from headAdapter.
		praiseList = new ArrayList<EduPraise>();
		headAdapter = new ExpertArticleAdapter(this, praiseList);
		headListView.setAdapter(headAdapter);

		commentAdapter = new CommentAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);

		sharePopup = new ShareWayPopupWindow(this, this);

		initWeChat();

		// findMyPraiseId compares this id with every praise entry, so it must be set before a
		// praise can be cancelled.
		userId = helper.get("userid", String.class);

		initAll();
	}

	private void initAll() {

		Intent intent = getIntent();
		// With no extras, type is -1 (default title, non-activity layout) and all counts are 0.
		// The key "priaseCount" is spelled the same way in broadcastCounts.
		articleType = intent.getIntExtra("type", -1);
		eduId = intent.getStringExtra("eduid");
		commentCount = intent.getIntExtra("commentCount", 0);
		praiseCount = intent.getIntExtra("priaseCount", 0);
		clickCount = intent.getIntExtra("clickCount", 0);

		// 加载文章详情
		if (eduId != null) {
			loadArticle();
		}

		// 控制显示标题
		updateViewsByType();
	}

	// 加载文章
	private void loadArticle() {
		RequestParams params = new RequestParams();
		params.put("eduid", eduId);

		new LoginTask(this, "http://www.healthapp.example/edu/detail", params,
				new ArticleLoadCallback(this)).sendRequest();
	}

	// 点赞某一文章
	private void praiseArticle() {
		RequestParams params = new RequestParams();
		params.put("eduid", eduId);

		new LoginTask(this, "http://www.healthapp.example/edu/good", params,
				new ArticlePraiseCallback(this)).sendRequest();
	}

	// 取消赞
	private void cancelPraise() {
		RequestParams params = new RequestParams();
		// Sends the id of the current user's own praise, or an empty string when no entry matches.
		params.put("edugoodid", findMyPraiseId());

		new LoginTask(this, "http://www.healthapp.example/edu/gooddel", params,
				new ExpertArticleCancelPraiseListener(this)).sendRequest();
	}

	// 加载评论列表
	final void loadComments(final int page, final boolean needShowFooterProgress,
			boolean needShowProgress) {
		RequestParams params = new RequestParams();
		params.put("eduid", eduId);

		params.put("page", String.valueOf(page));

		new LoginTask(this, "http://www.healthapp.example/edu/commentlist", params,
				needShowFooterProgress, needShowProgress, new CommentRefreshCallback(this))
				.sendRequest();
	}

	/**
	 * The "praise" tag makes the next tap on the icon cancel the praise; showUnpraised's
	 * "nopraise" tag makes it praise again.
	 */
	final void showPraised() {
		praiseIcon.setImageResource(R.drawable.ic_article_praise_already);
		praiseIcon.setTag("praise");
	}

	final void showUnpraised() {
		praiseIcon.setImageResource(R.drawable.ic_article_praise_not_yet);
		praiseIcon.setTag("nopraise");
	}

	/**
	 * Linear scan that turns each entry's user id into a string before comparing it, and returns
	 * the id of the first match.
	 */
	private String findMyPraiseId() {
		for (int i = 0; i < praiseList.size(); i++) {
			if (userId.equals(String.valueOf(praiseList.get(i).getUserid()))) {
				return String.valueOf(praiseList.get(i).getId());
			}
		}

		return "";
	}

	// 广播改变点赞数和评论数
	final void broadcastCounts() {
		// Receivers must read the same extra keys, including "priaseCount".
		Intent intent = new Intent("com.zenviro.patient.change.num");
		intent.putExtra("eduid", eduId);
		intent.putExtra("priaseCount", praiseCount);
		intent.putExtra("commentCount", commentCount);
		intent.putExtra("clickCount", clickCount);

		sendBroadcast(intent);
	}

	private void updateViewsByType() {
		// Activity mode hides praise, comments and the bottom bar and turns off pull-to-refresh.
		// The sign-up bar stays hidden until refreshSignUpState or onActivityResult shows it.
		if (articleType == 2) {// 活动
			praiseLayout.setVisibility(View.GONE);// 点赞名单
			tagLayout.setVisibility(View.GONE);// 点赞多少人
			signUpLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);// 底部评论
			commentListView.setVisibility(View.GONE);// 评论列表
			scrollView.setMode(Mode.DISABLED);// 滑动
			findViewById(R.id.line).setVisibility(View.GONE);// 分隔线

			clickCountView.setVisibility(View.VISIBLE);// 浏览量
			spaceView.setVisibility(View.VISIBLE);// 空行
		} else {
			signUpLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			spaceView.setVisibility(View.GONE);
		}

		// 设置标题
		switch (articleType) {
		case 1:
			setTitleText("专家文章");
			break;
		case 2:
			setTitleText("活动详情");
			break;
		case 3:
			setTitleText("案例分享");
			break;
		default:
			setTitleText("专家文章");
			break;
		}
	}

	/**
	 * The "signup" tag makes onClick open ActiveSignUpActivity with request code 2711.
	 */
	final void showSignUpButton() {// 显示报名按钮
		signUpLayout.setVisibility(View.VISIBLE);
		signUpButton.setTag("signup");
		signUpButton.setText("我要报名");
		signUpButton.setBackgroundResource(R.drawable.bt_isenabled_selector);
	}

	/**
	 * The "notgo" tag makes onClick ask for confirmation before cancelling.
	 */
	private void showNotGoButton() {// 显示不想去了按钮
		signUpLayout.setVisibility(View.VISIBLE);
		signUpButton.setTag("notgo");
		signUpButton.setText("不想去了");
		signUpButton.setBackgroundResource(R.drawable.stroke_radios_solid_gray);
	}

	/**
	 * Does nothing unless the type is 2. For example, signUpState 1 shows "不想去了", and any other
	 * value shows "我要报名".
	 */
	final void refreshSignUpState() {// 更新活动报名状态
		if (articleType == 2) {
			if (signUpState == 1) {// 0未报名，1已报名
				showNotGoButton();
			} else {
				showSignUpButton();
			}
		}
	}

	private void showSignUpSuccess() {
		CustomToast toast = new CustomToast(this, R.string.signup_success);
		toast.isFullScreen(true);
		toast.show();
	}

	private void confirmCancelSignUp() {
		UiUtils.showConfirmDialog(this, "取消报名", "确定取消报名？", new ArticleConfirmClickListener(this),
				new ArticleCancelClickListener(this));
	}

	/**
	 * A one-item list dialog; its listener keeps the position so deleteComment can find the entry
	 * again.
	 */
	final void showDeleteDialog(int position) {
		new AlertDialog.Builder(this)
				.setItems(new String[] { "删除" }, new CommentDeleteDialogListener(this, position))
				.create().show();
	}

	/**
	 * The position must be a valid index in comments. Both the comment id and its encoded content
	 * are sent.
	 */
	final void deleteComment(int position) {
		RequestParams params = new RequestParams();
		params.put("educommentid", String.valueOf(comments.get(position).getId()));
		params.put("content", TextUtil.encode(comments.get(position).getContent()));
		new LoginTask(this, "http://www.healthapp.example/edu/commentdel", params,
				new CommentDeleteCallback(this, position)).sendRequest();
	}

	/**
	 * Reads the eduid from the loaded education, so this must not run before the detail has
	 * arrived.
	 */
	final void deleteEdu2Comment() {
		RequestParams params = new RequestParams();
		params.put("edu2id", String.valueOf(education.getEduid()));

		new LoginTask(this, "http://www.healthapp.example/edu/edu2commentdel", params,
				new SignUpCancelCallback(this)).sendRequest();
	}

	/**
	 * Matches on the praise id, not the user id, and returns -1 when nothing matches.
	 */
	final int findPraiseIndex(int id) {
		for (int i = 0; i < praiseList.size(); i++) {
			if (praiseList.get(i).getId() == id) {
				return i;
			}
		}

		return -1;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null != data) {
			switch (requestCode) {
			// 100 is the reply screen and 2711 is the sign-up screen, both started from onClick.
			// Each falls through to the insert below.
			case 100:
				break;
			case 2711:
				showSignUpSuccess();
				showNotGoButton();
				break;
			// Any other request code goes to super and returns, so super is not called a second
			// time at the end.
			default:
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			// 返回的评论置顶显示
			ExpertArticleComment comment = (ExpertArticleComment) data
					.getSerializableExtra("result");

			// Inserting at index 0 puts the new comment first. For example, a count of 4 becomes
			// 5, the label reads "评论5" and the new counts are broadcast.
			comments.add(0, comment);
			commentAdapter.notifyDataSetChanged();

			commentCount++;// 评论数目
			commentCountView.setText("评论" + String.valueOf(commentCount));
			broadcastCounts();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.rl_reply:// 回复布局
			Intent commentIntent = new Intent(this, ExpertArticleCommentActivity.class);
			commentIntent.putExtra("eduid", eduId);
			startActivityForResult(commentIntent, 100);
			break;
		case R.id.iv_praise:// 点赞图标
			// A tag that is still null, because neither show method has run yet, makes the tap do
			// nothing.
			if (praiseIcon.getTag() != null) {
				if ("praise".equals(praiseIcon.getTag())) {
					cancelPraise();
				} else {
					praiseArticle();
				}
			}
			break;
		case R.id.rl_share:// 分享
			// The popup appears only once education is loaded, because shareWebpage reads its
			// title, description and image.
			if (education == null) {
				UiUtils.showToast(this, "暂无数据可分享");

				break;
			}
			sharePopup.showAtLocation(findViewById(R.id.ll_root),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.bt_sign_up:// 报名
			if (signUpButton.getTag() != null) {
				if ("signup".equals(signUpButton.getTag())) {// 我要报名
					Intent intent = new Intent(this, ActiveSignUpActivity.class);
					intent.putExtra("eduid", eduId);
					startActivityForResult(intent, 2711);
				} else if ("notgo".equals(signUpButton.getTag())) {// 不想去了
					confirmCancelSignUp();
				}
			}

			break;
		case R.id.tv_friend:// 分享至朋友
			// Sharing to a friend only checks that the WeChat package is installed, while the
			// timeline path checks the API level. The popup is dismissed in both cases.
			if (SystemUtils.isAppInstalled(this, "com.tencent.mm")) {
				shareWebpage(false);
			} else {
				UiUtils.showToast(this, "没有安装应用程序");
			}

			sharePopup.dismiss();
			break;
		case R.id.tv_friend_circle:// 分享至朋友圈
			if (isFriendCircleSupported()) {
				shareWebpage(true);
			} else {
				UiUtils.showToastById(this, R.string.not_support_wechat_friend_circle);
			}

			sharePopup.dismiss();
			break;
		}
	}

	private void initWeChat() {
		// handleIntent passes this activity as the handler, so replies arrive in onReq and onResp.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	// 分享网页
	@SuppressLint("NewApi")
	private void shareWebpage(boolean toFriendCircle) {// 判断是否分享至朋友圈
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;

		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = education.getTitle();
		message.description = education.getDesc();
		// The launcher icon is scaled to 150x150, the original is recycled, and its PNG bytes are
		// ready before the article image is tried, so a fallback always exists.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);// 缩略图
		Bitmap launcherThumb = Bitmap.createScaledBitmap(thumb, 150, 150, true);
		thumb.recycle();
		byte[] defaultThumb = BitmapUtils.toPngBytes(launcherThumb, true);// 缩略图
		// loadImageSync blocks until the image loads or fails. The image path is added to the site
		// root, and a null result keeps the default thumbnail.
		Bitmap headBitmap = ImageLoader.getInstance().loadImageSync("http://www.healthapp.example/" + education.getImg());
		if (null != headBitmap) {
			Bitmap headThumb = Bitmap.createScaledBitmap(headBitmap, 120, 120, true);
			headBitmap.recycle();
			message.thumbData = BitmapUtils.toPngBytes(headThumb, true);
		} else {
			message.thumbData = defaultThumb;
		}

		// 缩略图需小于32kb
		if (message.thumbData.length / 1024 >= 32) {
			message.thumbData = defaultThumb;
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is "webpage" followed by the current millisecond count.
		req.transaction = appendTimestamp("webpage");
		req.message = message;
		// true sends to the timeline scene and false to a chat session.
		req.scene = toFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;// 判断是否分享至朋友圈

		wxApi.sendReq(req);

	}

	private boolean isFriendCircleSupported() {
		// Compares the API level reported by the installed WeChat against a fixed minimum.
		return wxApi.getWXAppSupportAPI() >= 0x21020001;
	}

	// 时间戳
	private String appendTimestamp(String prefix) {
		// A null prefix yields the bare millisecond count.
		if (prefix == null)
			return String.valueOf(System.currentTimeMillis());
		return prefix + System.currentTimeMillis();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		switch (baseReq.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Maps the WeChat error code to a string resource shown in a long toast; any unlisted code
		// gets errcode_unknown.
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;

			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;

			break;
		default:
			result = R.string.errcode_unknown;

			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

}
