/*
 * Login screen. On every resume it shows the privacy-policy dialog while the stored agreement flag
 * is false. Once that flag is set, it checks the APK signature. On a match it registers a receiver
 * that fills the account field from a phone-number broadcast, initialises the application helper
 * and JPush, and asks the server for the latest version, which may open an update dialog.
 * Credentials go to LoginPresenter, which calls back loginSuccess or updatePswDialog; both end in
 * directHome, which opens the React Native main screen and finishes this activity. When a password
 * is already stored, bindData fills both fields and starts login on its own after 200 ms.
 */
package com.eldatia.oa.module.login.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.databases.business.ConfigOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.dialog.TipDialog;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.module.splash.PrivacyPolicyDialog;
import com.eldatia.oa.module.login.UpdatePswDialog;
import com.eldatia.oa.module.login.presenter.LoginPresenter;
import com.eldatia.oa.module.login.view.ILoginView;
import com.eldatia.oa.module.login.widget.AsteriskPasswordTransformationMethod;
import com.eldatia.oa.module.main.UpdataProgressDialog;
import com.eldatia.oa.module.main.activity.UploadVersionDialog;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.eldatia.oa.reactnative.module.Utils;
import com.torsanix.model.AppVersionBean;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.ui.ClearEditText;
import com.torsanix.utils.SignCheck;
import com.torsanix.utils.ext.ListUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

/**
 * Serves as the presenter's view and as its own text watcher and editor-action listener, so both
 * input fields and the keyboard action report back to this class.
 */
public class LoginActivity extends BasicActivity implements ILoginView, TextWatcher, TextView.OnEditorActionListener {

	@BindView(R.id.account)
	ClearEditText   account;
	@BindView(R.id.password)
	ClearEditText   password;
	@BindView(R.id.btn_login)
	Button          btnLogin;
	@BindView(R.id.scrllView)
	ScrollView      scrllView;
	@BindView(R.id.forgetPsw)
	TextView forgetPsw;

	@BindView(R.id.tv_login_privacy)
	TextView  tvLoginPrivacy;
	@BindView(R.id.img_check_accept)
	ImageView mAcceptImg;

	/**
	 * Assigned only in getPresenter, which creates it once and then returns the same instance.
	 */
	private LoginPresenter mPresenter;

	/**
	 * Filled in bindData from the launching intent's "tenantId" extra, which the two-argument
	 * startMeClearStack supplies.
	 */
	private String tenantId;

	@BindView(R.id.loaderMode)
	TextView      loaderMode;
	private UploadVersionDialog  uploadVersionDialog;
	/**
	 * Registered at most once, in checkSign, and unregistered in onDestroy only when it is
	 * non-null.
	 */
	private MyReceiver           recevier;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_new_login);
		// The checkbox image mirrors the presenter's stored acceptance flag; onClick keeps it in
		// step after each toggle.
		mAcceptImg.setImageResource(mPresenter.getAcceptFlag() ? R.drawable.ic_checked : R.drawable.ic_uncheck);

		// loaderType picks the label: "1", "2" and "3" each get their own text and colour, and
		// null or any other value hides the label.
		if (MyApplication.loaderType != null && MyApplication.loaderType.equals("1")) {
			loaderMode.setText("正式服");
			loaderMode.setTextColor(Color.parseColor("#DC143C"));
			loaderMode.setVisibility(View.VISIBLE);
		} else if (MyApplication.loaderType != null && MyApplication.loaderType.equals("2")) {
			loaderMode.setText("测试服");
			loaderMode.setTextColor(Color.parseColor("#006400"));
			loaderMode.setVisibility(View.VISIBLE);
		} else if (MyApplication.loaderType != null && MyApplication.loaderType.equals("3")) {
			loaderMode.setText("调试服");
			loaderMode.setTextColor(Color.parseColor("#000000"));
			loaderMode.setVisibility(View.VISIBLE);
		} else {
			loaderMode.setVisibility(View.GONE);
		}
	}

	/**
	 * Created on the first checkSign call and reused on later resumes.
	 */
	private SignCheck mSignCheck;

	private void checkSign() {
		if (mSignCheck == null) {
			mSignCheck = new SignCheck(this, "DB:14:AF:0A:1E:55:DE:FF:FD:1D:BE:63:08:95:A8:8E:96:5F:64:C3");
		}
		//检查签名不一致，提示用户，禁用应用
		if (!mSignCheck.check()) {
			// On a mismatch all setup in the else branch is skipped: no receiver, no push init and
			// no version request.
			onShowInvalidateApkDialog();
		} else {
			// 绑定广播接收者（每次 onResume 都会走到这里，只注册一次）
			if (recevier == null) {
				recevier = new MyReceiver();
				IntentFilter filter = new IntentFilter();
				// 添加接收手机号的动作
				filter.addAction("com.eldatia.oa.phoneNumber");
				// 注册广播
				registerReceiver(recevier, filter);
			}

			// Runs on every matching checkSign call, so the helper init, JPush init and version
			// request repeat on each resume after agreement.
			ApplicationHelper.getInstance().initApplication(getApplication());
			JPushInterface.setDebugMode(false);
			JPushInterface.init(getApplication());
			getVersion();
		}
	}

	private PrivacyPolicyDialog privacyPolicyDialog;//隐私政策弹窗

	/**
	 * 获取最新版本号
	 */
	private void getVersion() {
		// Sends AppVersionType 1. The reply reaches dialogView only when both the result and its
		// data are non-null; an error reply does nothing.
		Map<String, Object> map = new HashMap<>();
		map.put("AppVersionType", 1);
		OkRestUtils.postJson(this, OAInterfaceValues.Version.GET_APPVERSION, map, new GenericsV2Callback<AppVersionBean>() {
			@Override
			public void onSuccess(Result<AppVersionBean> result, int id) {
				if (result != null && result.getData() != null) {
					AppVersionBean appVersionBeans = result.getData();
					dialogView(appVersionBeans);
				}
			}

			@Override
			public void onError(Call call, ErrorEntity errorEntity, int id) {

			}
		});
	}

	private void dialogView(AppVersionBean appVersionBean) {
		System.out.println("appVersionBean.getVersionNumber()-----" + appVersionBean.getVersionNumber());
		System.out.println("appVersionBean.getHomePop()-----" + appVersionBean.getHomePop());
		// The update dialog needs all three conditions: the server version is above 49, HomePop is
		// 1, and no update progress dialog is showing. For example, version 50 with HomePop 1
		// opens it, while version 49 or HomePop 0 does not.
		if (49 < appVersionBean.getVersionNumber() &&
				appVersionBean.getHomePop() == 1 && !UpdataProgressDialog.isShow) {
			uploadVersionDialog = new UploadVersionDialog(this, appVersionBean);
			uploadVersionDialog.show();
		}
	}

	/**
	 * 检查签名不一致弹出对话框
	 */
	private void onShowInvalidateApkDialog() {
		// The dialog cannot be dismissed by an outside touch, so its only way out is the button.
		// That button opens a store page in a browser chooser and finishes this activity 1000 ms
		// later.
		final TipDialog tipDialog = TipDialog.createTipDialog(this, "温馨提示", "您好，您当前安装的APP非官方渠道的安装包，请在正规应用市场渠道上安装对应的安装包！");
		tipDialog.setSingleBtnText("前往安装")
				.setOnSingleBtnListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						tipDialog.dismiss();
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.eldatia.oa"));
						startActivity(Intent.createChooser(intent, "请选择浏览器"));
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 1000);
					}
				});
		tipDialog.setCanceledOnTouchOutside(false);
		tipDialog.show();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Agreement is checked again on each resume. Once it is given, checkSign runs directly.
		// Otherwise the dialog is built only once, and checkSign runs from its OK callback.
		if (!ConfigOperation.getInstance().getAgreePrivacyPilicy()) {
			if (privacyPolicyDialog == null) {
				privacyPolicyDialog = new PrivacyPolicyDialog(this);
				privacyPolicyDialog.setOnSureListener(new PrivacyPolicyDialog.OnSureListener() {
					@Override
					public void onOk() {
						checkSign();
					}
				});
			}
			privacyPolicyDialog.show();
		} else {
			checkSign();
		}
	}

	@Override
	public void initView() {
		// Shows the password as asterisks and hides its clear button.
		password.setClearEditTransformationMethod(new AsteriskPasswordTransformationMethod());
		password.setShowClear(false);

		String privacyStr = getResources().getString(R.string.login_agree_privacy);
		// Index 0 of privacy_array opens the agreement link and any other index opens the privacy
		// policy. The index comes from the tag that the span's onClick sets.
		setListener(tvLoginPrivacy, privacyStr, getResources().getStringArray(R.array.privacy_array), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((int) v.getTag(R.id.click_position)) == 0) {
					openLink(OAInterfaceValues.PrivacyPolicy.PRIVACY_AGREEMENT);
				} else {
					openLink(OAInterfaceValues.PrivacyPolicy.PRIVACY_POLICY);
				}
			}
		});

	}

	/**
	 * 检查是否存在 Default 的应用
	 */
	private boolean hasPreferredApplication(Context context, Intent intent) {
		// A default resolution to the system "android" package is the chooser itself, so false
		// means no default app is set for this intent.
		ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return !"android".equals(resolveInfo.activityInfo.packageName);
	}

	/*
	 * 	打开系统浏览器或者APP，还是网页链接
	 */
	private void openLink(String url) {
		// With no default handler, the built-in browser activity is forced. If that lookup or
		// launch throws, for example because the component is absent, the catch starts a plain
		// VIEW intent with the same URL.
		try {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			if (!hasPreferredApplication(this, i)) {
				i.setComponent(new ComponentName("com.android.browser",
						"com.android.browser.BrowserActivity"));
			}
			startActivity(i);
		} catch (Exception es) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}

	/**
	 * @param textView 指定的TextView
	 * @param content  文本
	 * @param texts    点击的文本
	 * @param listener 文本点击的监听器
	 */
	private void setListener(TextView textView, String content, final String[] texts, View.OnClickListener listener) {
		// Leaves the view unchanged for a null view, empty content or an empty array.
		if (textView == null) {
			return;
		}
		if (TextUtils.isEmpty(content)) {
			return;
		}
		if (ListUtils.isEmpty(texts)) {
			return;
		}
		SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
		for (int i = 0, len = texts.length; i < len; i++) {
			final String text = texts[i];
			final int position = i;
			// Only the first occurrence of each text is spanned. For example, content "agree A and
			// B" with texts {"A","B"} gives spans 6..7 and 12..13.
			int startIndex = content.indexOf(text);
			int endIndex = startIndex + text.length();
			ClickableSpan clickableSpan = new ClickableSpan() {

				@Override
				public void onClick(View view) {
					// The tag carries the array index, so the one shared listener can tell which
					// text was tapped.
					view.setTag(R.id.click_position, position);
					listener.onClick(view);
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					// Overriding without calling super sets only the colour, so the link text is
					// drawn without the default underline.
					ds.setColor(getResources().getColor(R.color.titlebar_text_color)); // 设置可点击文字的颜色
				}

			};
			spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setHighlightColor(Color.parseColor("#00000000"));//去掉点击后的背景高亮
		textView.setMovementMethod(LinkMovementMethod.getInstance());//这行必须添加 否则点击不响应
		textView.setText(spannableString);

	}


	@Override
	public void bindData() {
		// A stored non-empty password fills both fields and starts login after 200 ms. Otherwise
		// only the account is filled and the cursor moves to its end.
		if (UserOperation.getInstance().getPassword() != null && UserOperation.getInstance().getPassword().length() > 0) {
			account.setText(UserOperation.getInstance().getAccount());
			password.setText(UserOperation.getInstance().getPassword());
			tenantId = getIntent().getStringExtra("tenantId");
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mPresenter.pre_requestLogin(account.getText().toString(), password.getText().toString());
				}
			}, 200);
		} else {

			account.setText(UserOperation.getInstance().getAccount());
			moveEdit(account, account.getText().toString());
			tenantId = getIntent().getStringExtra("tenantId");
		}


	}

	@Override
	public void setListener() {
		// Taps on the checkbox go to onClick below; text changes in both fields go to
		// afterTextChanged.
		mAcceptImg.setOnClickListener(this);
		account.addTextChangedListener(this);
		password.addTextChangedListener(this);
		password.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.img_check_accept == v.getId()) {
			// Flips the presenter's acceptance flag, then redraws the checkbox from the new value.
			mPresenter.toggleAccept();
			mAcceptImg.setImageResource(mPresenter.getAcceptFlag() ? R.drawable.ic_checked : R.drawable.ic_uncheck);
		}
	}

	@Override
	public LoginPresenter getPresenter() {
		if (mPresenter == null)
			mPresenter = new LoginPresenter(this, this);
		return mPresenter;
	}

	@Override
	protected boolean fitsSystemWindows() {
		return false;
	}

	@Override
	protected boolean keyboardEnable() {
		return false;
	}


	/**
	 * Clicks arrive through the binding class's debouncing listeners. Forgot-password opens the
	 * React Native screen on its "TabBarPersonal" page.
	 */
	@OnClick({R.id.btn_login, R.id.forgetPsw})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_login:
				mPresenter.pre_requestLogin(account.getText().toString(), password.getText().toString());
				break;
			case R.id.forgetPsw:
				Intent intent = new Intent();
				intent.putExtra("pageName", "TabBarPersonal");
				intent.setClass(this, ReactNativeMainActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	private void moveEdit(EditText editText, String content) {
		try {
			// Puts the cursor at the end of the text. Any exception, such as from null content, is
			// swallowed.
			editText.setSelection(content.length());
		} catch (Exception e) {
		}
	}


	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Activation changes only on transitions: it turns off when either field becomes empty and
		// on when both are non-empty. For example, account "a" with an empty password stays off
		// until the first password character is typed.
		if (btnLogin.isActivated()) {
			if (account.getText().length() <= 0 || password.getText().length() <= 0) {
				btnLogin.setActivated(false);
			}
		} else {
			if (account.getText().length() > 0 && password.getText().length() > 0) {
				btnLogin.setActivated(true);
			}
		}
	}


	@Override
	public void loginSuccess() {
		// Sets the push alias before leaving the login screen.
		Utils.setJpushAlias(this);
		directHome();
	}

	void directHome() {
		// Opens the main screen with a fade, then finishes, so the login screen leaves the back
		// stack.
		ReactNativeMainActivity.startMe(this);
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		finish();
	}

	@Override
	public void updatePswDialog() {
		// Used when the presenter asks for a password change. Confirming goes home through
		// directHome without the push-alias step that loginSuccess runs.
		UpdatePswDialog dialog = new UpdatePswDialog(this);
		dialog.setOnSureListener(new UpdatePswDialog.OnSureListener() {
			@Override
			public void onOk() {
				directHome();
			}
		});
		dialog.show();

	}

	public static void startMeClearStack(Context mActivity) {
		Intent intent = new Intent(mActivity, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK clears the existing task, so login becomes the only
		// activity, and any Context, not just an Activity, can start it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mActivity.startActivity(intent);
	}

	/**
	 * Same as the overload above, and also passes tenantId for bindData to read.
	 */
	public static void startMeClearStack(Context mActivity, String tenantId) {
		Intent intent = new Intent(mActivity, LoginActivity.class);
		intent.putExtra("tenantId", tenantId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mActivity.startActivity(intent);
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Any editor action on the password field, not only Done, clicks login. Returning true
		// consumes the event.
		try {
			//监听键盘的操作，直接触发登录按钮
			btnLogin.performClick();
		} catch (Exception e) {

		}
		return true;
	}

	//接收手机号广播
	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the phone-number action is handled. Its extra replaces the account text, and
			// that change runs afterTextChanged as well.
			if (("com.eldatia.oa.phoneNumber").equals(intent.getAction())) {
				String phoneNumber = intent.getStringExtra("phoneNumber");
				account.setText(phoneNumber);
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check skips unregistering when checkSign never registered the receiver, because
		// unregisterReceiver throws for an unknown receiver.
		if (null != recevier) {
			// 解除注册
			unregisterReceiver(recevier);
		}
	}

	public static final int EYE_CLOSE = 0; //眼闭
	public static final int EYE_OPEN = 1; //眼开

}
