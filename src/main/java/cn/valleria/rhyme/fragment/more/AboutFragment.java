/*
 * Shows the About page: the app icon and name, a feedback cell, membership status, version and a
 * share label, and reacts to taps on its cells. onCreateView fills the cells after ButterKnife
 * binding. Each annotated handler is wired to its cell id in AboutFragment_ViewBinding. Most
 * handlers open a screen on the root fragment or hand off to another app through an Intent. The
 * version handler instead counts taps in a field that persists between clicks.
 */
package cn.valleria.rhyme.fragment.more;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.AppUtil;

import cn.valleria.donate.DonateConfig;
import cn.valleria.donate.DonateFragment;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.member.model.ProMemberHandler;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.agreement.UserAgreement;
import cn.valleria.rhyme.model.base.MemberProducts;

import app.member.ui.MemberDetailFragment;

import com.blankj.utilcode.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class AboutFragment extends KKBaseFragment {


	@BindView(R.id.cell_feedback)
	KKListViewCell feedbackCell;

	@BindView(R.id.cell_purchase_member)
	KKListViewCell purchaseMemberCell;

	@BindView(R.id.cell_version)
	KKListViewCell versionCell;

	@BindView(R.id.cell_share_app)
	KKListViewCell shareAppCell;

	/**
	 * Counts taps on the version cell since this fragment instance was created. It is not reset
	 * when the view is rebuilt.
	 */
	private int clickCount;

	// 关于
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				   Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		// The cells below are bound fields, so binding has to come before they are used.
		ButterKnife.bind(this, view);

		// 应用图标
		ImageView imageView = view.findViewById(R.id.imageview_app_icon);
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		// RoundedBitmapDisplayer rounds the bitmap corners with a 24-pixel radius.
		options.displayer(new RoundedBitmapDisplayer(24));
		DisplayImageOptions imageOptions = options.build();
		String imageUrl = "drawable://2131230820";
        ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);

		// 面板标题文字
		TextView textView = view.findViewById(R.id.textview_app_name);
		String softNameString = String.format("%s", getString(R.string.app_name));
		textView.setText(softNameString);

		// feedback
		feedbackCell.getDetailTextView().setText("feedback@app.example");

		// member
		Object module = getService("KK_SERVICE_KEY_ProMemberHandler");
		// getService may return null. In that case the cell keeps this default label, and only a
		// handler that reports a purchase switches it.
		String memberStatus = "去除广告";
		if (module != null) {
			ProMemberHandler memberHandler = (ProMemberHandler) module;
			if (memberHandler.isPurchased()) {
				memberStatus = "已购买";
			}
		}
		purchaseMemberCell.getDetailTextView().setText(memberStatus);


		// This stays empty if the package lookup fails, so the cell then shows blank text.
		String versionName = "";
		try {
			PackageInfo packageInfo = _mActivity
					.getPackageManager()
					.getPackageInfo(_mActivity.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionCell.getDetailTextView().setText(versionName);
		String shareAppTitle = String.format("分享 “%s”",
				getResources().getString(R.string.app_name));
		shareAppCell.getTextView().setText(shareAppTitle);

		return view;
	}

	/**
	 * The annotation carries no id; the binding class attaches this handler to cell_donate. The
	 * config holds a product number, an avatar image and six preset amounts in ascending order. It
	 * is serialized into the bundle and started on the root fragment.
	 */
	@OnClick
	void didDonateCellClicked() {
		DonateConfig config = new DonateConfig();
		config.setProductNo("android.idiom.iap.donate");
		config.setImageViewResId(R.drawable.avatar_small);
        List<Integer> moneys = new ArrayList<>(6);
        moneys.add(200);
        moneys.add(500);
        moneys.add(800);
        moneys.add(1500);
        moneys.add(2000);
        moneys.add(5000);
		config.setMoneys(moneys);

		Bundle args = new Bundle();
		args.putSerializable("ARGUMENT_DONATE_CONFIG", config);
		getRootFragment().start(DonateFragment.newInstance(args));
	}

	@OnClick
	void didFeedbackCellClicked() {
		// The feedback screen opening is delegated entirely to AppUtil, using the hosting
		// activity.
		AppUtil.openFeedback(_mActivity);
	}

	@OnClick
	void didMemberCellClicked() {
		String url =
				"https://www.site.example/static/app/color/term.html";

		Bundle args = new Bundle();
		// The member screen receives the product id list from MemberProducts and a terms page URL
		// in its arguments.
		ArrayList<String> skuList = MemberProducts.getProductIds();
		args.putSerializable("ARGUMENT_PRODUCT_NO_LIST", skuList);
		args.putString("ARGUMENT_TERM_URL", url);

		getRootFragment().start(MemberDetailFragment.newInstance(args));
	}

	@OnClick
	void didPrivacyCellClicked() {
		UserAgreement.getInstance().showPrivacyPolicy(getRootFragment());
	}

	@OnClick
	void didRateCellClicked() {
		String url = "market://details?id=" + _mActivity.getPackageName();
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}


	@OnClick
	void didShareCellClicked() {
		String title = getResources().getString(R.string.app_name);

		// The cell is looked up through the activity, so the fragment's view must be attached. Its
		// text, set in onCreateView, becomes the chooser title.
		KKListViewCell shareCell = _mActivity
				.findViewById(R.id.cell_share_app);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		String shareTip = title + "，下载地址\n";
		// The body holds the app name, a download line and a store link from AppUtil.getStoreUrl,
		// each ending in a newline.
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareTip
				+ "小米应用商店：" + AppUtil.getStoreUrl() + "\n");
		Intent pickIntent = Intent.createChooser(sendIntent, shareCell
				.getTextView().getText());
		startActivity(pickIntent);
	}

	@OnClick
	void didUserAgreementCellClicked() {
		UserAgreement.getInstance().showUserAgreement(getRootFragment());
	}

	@OnClick
	void didVersionCellClicked() {
		clickCount ++;
		// Example: the third, sixth and ninth taps show versionName(versionCode), such as 1.2(12)
		// for name 1.2 and code 12. Other taps leave the text as it is.
		if (clickCount % 3 == 0) {
			String versionString = String.format("%s(%s)",
					AppUtils.getAppVersionName(),
					AppUtils.getAppVersionCode());
			versionCell.getDetailTextView().setText(versionString);
		}
	}


}
