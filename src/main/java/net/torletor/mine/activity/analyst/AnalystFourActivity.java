/*
 * Runs the fourth analyst-application step: it loads all option lists in the background, then lets
 * the user pick a region, an industry, a data source and a special tag through wheel pickers, and
 * posts the picks with two text fields. The worker threads hand results to the main-thread
 * handler, which fills the lists, builds the continent picker and, on a good submit, returns
 * result code 64 and closes. Each picker callback stores the chosen item's id in a field. The
 * submit click reads those fields, so picks must happen before submitting.
 */
package net.torletor.mine.activity.analyst;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.mine.http.MyHttpTool;
import net.torletor.mine.model.AnalystCountry;
import net.torletor.mine.model.AnalystCountryData;
import net.torletor.mine.model.AnalystCountryDataDetail;
import net.torletor.mine.model.AnalystFourResult;
import net.torletor.mine.model.AnalystIndustry;
import net.torletor.mine.model.AnalystSpecialChoose;
import net.torletor.mine.model.AnalystThreeResult;
import net.torletor.mine.widget.ColorStartedItemView_;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

public class AnalystFourActivity extends Activity implements
		View.OnClickListener {

	/** 0 状态码 */
	private final int okStatus = 0;
	/** 10 消息 */
	private final int initMessage = 10;
	/** init key */
	private final String initInfoKey = "initinfoResult";
	/** 12 消息 */
	private final int submitMessage = 12;
	/** subbmit key */
	private final String submitKey = "subbmitResult";

	/** 一级区域 */
	ColorStartedItemView_ countryItem;
	/** 二级行业选择 */
	ColorStartedItemView_ industryItem;
	/** 三级数据获取 */
	ColorStartedItemView_ countryDataItem;
	/** 四级特色标签 */
	ColorStartedItemView_ specialChooseItem;

	/** 描述 */
	private AutotipEditTextWithDelete descEdit;
	/**
	 * Sent as the content argument of the submit request, next to the country and industry ids.
	 */
	AutotipEditTextWithDelete contentEdit;
	private Button submitButton;

	/**
	 * Created anew by each load or submit call and dismissed by the handler when that call's
	 * message arrives.
	 */
	LoadingDialog loadingDialog;

	/**
	 * 单级选项选择器
	 */
	private OptionsPickerView optionsPicker;
	/**
	 * 洲和国家的两级选择器
	 */
	private OptionsPickerView continentPicker;

	/** 洲名称 */
	ArrayList<String> continentNames = new ArrayList<String>();
	/** 国家集 */
	ArrayList<List<AnalystCountryData>> continentCountries = new ArrayList<List<AnalystCountryData>>();
	/** 国家 */
	AnalystCountry country;
	/** 亚洲 */
	List<AnalystCountryData> asiaList = new ArrayList<AnalystCountryData>();
	/** 欧洲 */
	List<AnalystCountryData> europeList = new ArrayList<AnalystCountryData>();
	/** 非洲 */
	List<AnalystCountryData> africaList = new ArrayList<AnalystCountryData>();
	/** 美洲 */
	List<AnalystCountryData> americaList = new ArrayList<AnalystCountryData>();
	/** 澳洲 */
	List<AnalystCountryData> australiaList = new ArrayList<AnalystCountryData>();
	/** 行业选择 */
	List<AnalystIndustry> industryList = new ArrayList<AnalystIndustry>();
	/** 数据获取 */
	List<AnalystCountryDataDetail> countryDataList = new ArrayList<AnalystCountryDataDetail>();
	/** 特色标签 */
	List<AnalystSpecialChoose> specialChooseList = new ArrayList<AnalystSpecialChoose>();

	/**
	 * Each id stays null until its picker reports a selection; the submit click requires only
	 * countryId and industryId, so the other two may be sent as null.
	 */
	String countryId;
	String industryId;
	String countryDataId;
	String specialChooseId;

	/**
	 * Read once in onCreate and sent with the submit request.
	 */
	String userId;

	/** 异步后的主线程 */
	Handler handler = new Handler(new Handler.Callback() {
		// The handler is built during field setup on the main thread, so this callback runs there
		// even though the messages are sent from worker threads.
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case initMessage:
				// The isFinishing check keeps a dialog from being dismissed once the activity is
				// closing.
				if (!isFinishing() && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				// A null result means the request gave nothing back, and the network-failure toast
				// is shown instead of touching any lists.
				AnalystFourResult result = (AnalystFourResult) msg.getData()
						.getSerializable(initInfoKey);
				if (result == null) {
					showToast(getResources().getString(
							R.string.toast_message2_analyst));
				} else {
					// A nonzero status code leaves all lists unchanged and only shows the server's
					// message.
					if (result.getStatus_code() != okStatus) {
						showToast(result.getStatus_msg());
					} else {
						// The five continent lists, and the other three, replace the empty lists
						// set up in the field declarations, and the continent picker is built from
						// them only here.
						country = result.getData().getCountry();

						asiaList = country.getAsia();
						europeList = country.getEurope();
						africaList = country.getAfrica();
						americaList = country.getAmerica();
						australiaList = country.getAustralia();

						industryList = result.getData().getIndustry();
						countryDataList = result.getData().getCountry_data();
						specialChooseList = result.getData()
								.getSpecial_choose();

						// 调用区域pick
						showContinentPicker();
					}
				}
				break;
			case submitMessage:
				if (!isFinishing() && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// The submit reply is read as the step-three result type, the same type the submit
				// request returns.
				AnalystThreeResult submitResult = (AnalystThreeResult) msg
						.getData().getSerializable(submitKey);
				if (submitResult == null) {
					showToast(getResources()
							.getString(R.string.toast_message5));
				} else {
					if (submitResult.getStatus_code() != okStatus) {
						showToast(submitResult.getStatus_msg());
					} else {
						// Code 64 is the value AnalystOneActivity's onActivityResult checks before
						// finishing itself.
						setResult(64);
						finish();
						showToast(getResources().getString(
								R.string.toast_message7));
					}
				}
				break;
			default:
				break;
			}
			// Returning false lets the Handler also run its own handleMessage after this callback.
			return false;
		}
	});

	/**
	 * 创建行业选择器
	 * 
	 * @param industryList
	 * @return
	 */
	private OptionsPickerView buildIndustryPicker(
			final ArrayList<AnalystIndustry> industryList) {
		// Each build replaces the shared optionsPicker field, so only the most recently built
		// single-level picker is kept.
		optionsPicker = new OptionsPickerView(AnalystFourActivity.this);
		optionsPicker.setPicker(industryList);
		optionsPicker.setCyclic(false, false, true);
		// The wheel opens on index 1, the second entry, not the first.
		optionsPicker.setSelectOptions(1);
		OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2,
					int options3) {
				// options1 indexes the list passed in, so the displayed name and the stored id
				// always come from the same entry.
				industryItem.setRightText(industryList.get(options1)
						.getIndustry());
				industryId = industryList.get(options1).getId();
			}

		};

		optionsPicker.setOnoptionsSelectListener(optionsSelectListener);
		return optionsPicker;
	}

	/**
	 * 创建数据获取
	 * 
	 * @param countryDataDetailList
	 * @return
	 */
	private OptionsPickerView buildCountryDataPicker(
			final ArrayList<AnalystCountryDataDetail> countryDataDetailList) {
		// Same pattern as the industry picker: a new picker over the list, with the pick stored in
		// countryDataId.
		optionsPicker = new OptionsPickerView(AnalystFourActivity.this);
		optionsPicker.setPicker(countryDataDetailList);
		optionsPicker.setCyclic(false, false, true);
		optionsPicker.setSelectOptions(1);
		OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2,
					int options3) {
				countryDataItem.setRightText(countryDataDetailList
						.get(options1).getData_name());
				countryDataId = countryDataDetailList.get(options1).getId();
			}

		};

		optionsPicker.setOnoptionsSelectListener(optionsSelectListener);
		return optionsPicker;
	}

	/**
	 * 创建特色标签选择器
	 * 
	 * @param specialChooseList
	 * @return
	 */
	private OptionsPickerView buildSpecialChoosePicker(
			final ArrayList<AnalystSpecialChoose> specialChooseList) {
		// Same pattern again, storing the chosen tag in specialChooseId.
		optionsPicker = new OptionsPickerView(AnalystFourActivity.this);
		optionsPicker.setPicker(specialChooseList);
		optionsPicker.setCyclic(false, false, true);
		optionsPicker.setSelectOptions(1);
		OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2,
					int options3) {
				specialChooseItem.setRightText(specialChooseList.get(options1)
						.getSpecial_choose());
				specialChooseId = specialChooseList.get(options1).getId();
			}

		};

		optionsPicker.setOnoptionsSelectListener(optionsSelectListener);
		return optionsPicker;
	}

	/**
	 * 加载初始化的选择
	 */
	private void loadInitInfo() {
		// With no network, no dialog or thread is started and only a toast is shown.
		if (CommonUtils.isNetworkAvailable(this)) {
			loadingDialog = LoadingDialog.show(this, "请稍后...", true, null);
			// The request runs off the main thread, and its result goes back through the handler
			// as a Serializable under initInfoKey.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 1 网络通信，得到结果集
					AnalystFourResult analystFourResult = MyHttpTool
							.getInstance().getAllChoose();
					// 2 封装消息
					Message m = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putSerializable(initInfoKey, analystFourResult);
					m.what = initMessage;
					m.setData(b);
					// 3 主线程更新UI
					handler.sendMessage(m);
				}
			}).start();
		} else {
			showToast(getString(R.string.toast_net_error));
		}
	}

	/**
	 * 提交第四步验证
	 */
	private void submitStepThree() {
		if (CommonUtils.isNetworkAvailable(this)) {
			// The field values are read on the worker thread when run executes, not at the moment
			// of the click.
			loadingDialog = LoadingDialog.show(this, "请稍后...", true, null);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 1 网络通信，得到结果集
					AnalystThreeResult threeResult = MyHttpTool.getInstance()
							.publishStepThree(
									userId, countryId, industryId,
									contentEdit.getText().toString(),
									countryDataId, specialChooseId,
									descEdit.getText().toString());
					// 2 封装消息
					Message m = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putSerializable(submitKey, threeResult);
					m.what = submitMessage;
					m.setData(b);
					// 3 主线程更新UI
					handler.sendMessage(m);
				}
			}).start();
		} else {
			showToast(getString(R.string.toast_net_error));
		}
	}

	/**
	 * 初始化国家数据
	 */
	final void showContinentPicker() {
		// Continent names and country lists are appended to the fields rather than reset, so each
		// call adds another five entries to each.
		continentPicker = new OptionsPickerView(AnalystFourActivity.this);
		continentNames.add("亚洲");
		continentNames.add("欧洲");
		continentNames.add("非洲");
		continentNames.add("美洲");
		continentNames.add("澳洲");

		// The order here must match the names above, because the picker pairs names and country
		// lists by position.
		continentCountries.add(asiaList);
		continentCountries.add(europeList);
		continentCountries.add(africaList);
		continentCountries.add(americaList);
		continentCountries.add(australiaList);

		continentPicker.setPicker(continentNames, continentCountries,
				true);
		continentPicker.setCyclic(false, false, true);
		// Opens on the second continent and the second country in it.
		continentPicker.setSelectOptions(1, 1);
		OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2,
					int options3) {
				// If the user picks options1 = 1 and option2 = 0, the item shows "欧洲、" plus the
				// Chinese name of the first entry in europeList, and countryId becomes that
				// entry's id.
				String opt1 = continentNames.get(options1);
				String opt2 = continentCountries.get(options1).get(option2)
						.getCNCountryName();
				countryItem.setRightText(opt1 + "、" + opt2);
				countryId = continentCountries.get(options1).get(option2)
						.getId();
			}

		};
		continentPicker.setOnoptionsSelectListener(optionsSelectListener);
	}

	/**
	 * 顶部栏相关初始化
	 */
	protected void initTopBar() {
		TopMenuBar topMenuBar = (TopMenuBar) findViewById(R.id.top_tool_bar_layout);
		topMenuBar.setTitle(getResources()
				.getString(R.string.title_activity_anaylst));
		Button leftButton = topMenuBar.getLeftButton();
		Drawable drawable = getResources().getDrawable(R.drawable.return_top);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setOnClickListener(this);
		topMenuBar.hideRightButton();
	}

	/**
	 * 吐司提醒，并设置显示参数
	 * 
	 * @param message
	 */
	public void showToast(String message) {
		// Passes the top-center gravity to the shared tip helper, along with the two offsets.
		CommonUtils.showTipMsg(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				120, // 其中120参数位设置与顶部的距离
				message);
	}

	/*
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回按钮
		case R.id.title_btn_left:
			finish();
			break;
		// 一级区域选择
		case R.id.analyst_four_country_item:
			// 数据加载完成前选择器尚未创建
			if (continentPicker != null) {
				continentPicker.show();
			}
			break;
		// 二级行业选择
		case R.id.analyst_four_indurstry_item:
			// The cast needs the list to be an ArrayList at runtime. The field starts as one, so
			// before loading finishes the picker opens with an empty list.
			optionsPicker = buildIndustryPicker((ArrayList<AnalystIndustry>) industryList);
			optionsPicker.show();
			break;
		// 三级数据获取
		case R.id.analyst_four_country_data_item:
			optionsPicker = buildCountryDataPicker((ArrayList<AnalystCountryDataDetail>) countryDataList);
			optionsPicker.show();
			break;
		// 四级特色标签
		case R.id.analyst_four_country_special_choose_item:
			optionsPicker = buildSpecialChoosePicker((ArrayList<AnalystSpecialChoose>) specialChooseList);
			optionsPicker.show();
			break;
		// 提交
		case R.id.analyst_three_submit_button:
			// Country and industry are the only required picks; when either is missing, a toast is
			// shown and nothing is sent.
			if (countryId != null && industryId != null) {
				submitStepThree();
			} else {
				showToast(getResources().getString(R.string.toast_message10));
			}
			break;
		default:
			break;
		}
	}

	/*
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_mine_analyst_four);

		initTopBar();

		// Taken once here, so the submit uses the id of whoever is logged in when the screen
		// opens.
		userId = TorletorApplication.getInstance().getCurrentUserId();

		// 一级区域
		countryItem = (ColorStartedItemView_) findViewById(R.id.analyst_four_country_item);
		countryItem.setOnClickListener(this);

		// 二级行业选择
		industryItem = (ColorStartedItemView_) findViewById(R.id.analyst_four_indurstry_item);
		industryItem.setOnClickListener(this);

		// 三级数据获取
		countryDataItem = (ColorStartedItemView_) findViewById(R.id.analyst_four_country_data_item);
		countryDataItem.setOnClickListener(this);

		// 四级特色标签
		specialChooseItem = (ColorStartedItemView_) findViewById(R.id.analyst_four_country_special_choose_item);
		specialChooseItem.setOnClickListener(this);

		// 描述输入框
		descEdit = (AutotipEditTextWithDelete) findViewById(R.id.analyst_four_desc_edit);
		contentEdit = (AutotipEditTextWithDelete) findViewById(R.id.analyst_three_content_edit);

		submitButton = (Button) findViewById(R.id.analyst_three_submit_button);
		// The submit button's id starts with analyst_three, and onClick matches that same id.
		submitButton.setOnClickListener(this);

		// 加载初始化数据
		loadInitInfo();
	}
}
