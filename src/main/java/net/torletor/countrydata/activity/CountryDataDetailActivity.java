/*
 * Shows one country's population, area, GDP and debt-to-GDP with their ranks, plus its flag and a
 * list of index entries loaded from the server. initAll runs once views are bound: it fills the
 * header and figures from countryInfo, then starts the list request. Responses come back through
 * onRequestSuccess, which chooses its branch by substring match on the request URL, the same way
 * getTypeRefByUrl picks the type to parse into. Tapping a list row requests that index's data and
 * opens an index detail screen, and tapping the currency view requests currency data and opens
 * CountryCurrencyDetailInfoActivity_. CatelogName carries the tapped row's title from the click to
 * the success callback.
 */
package net.torletor.countrydata.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.countrydata.adapter.StateDetailDataAdapter;
import net.torletor.countrydata.model.CountryIndexData;
import net.torletor.countrydata.model.CountryIndexInfo;
import net.torletor.countrydata.model.CountryInfo;
import net.torletor.countrydata.model.CurrencyInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The same layout is inflated by CountryDataDetailActivity_ in its onCreate.
 */
@EActivity(R.layout.activity_country_state_data_detail)
public class CountryDataDetailActivity extends CommonBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Set from the "countryInfo" extra. initAll, formartView and the click handlers dereference it
     * and its Country without checks, while checkValues reports whether both are present.
     */
    @Extra
    CountryInfo countryInfo;
    /**
     * Backing list shared with stateDataAdapter. Success on the index-list URL clears and refills
     * it in place, and onItemClick indexes into it, so it must stay the object the adapter holds.
     */
    List<CountryIndexInfo> countryIndexInfos = new ArrayList<CountryIndexInfo>();

    @ViewById
    CommonHeaderView head;

    @ViewById
    TextView population;
    @ViewById
    TextView population_rank;

    @ViewById
    TextView area;
    @ViewById
    TextView area_rank;

    @ViewById
    TextView gdp;
    @ViewById
    TextView gdp_rank;

    @ViewById
    TextView liabilities;
    @ViewById
    TextView liabilities_rank;

    @ViewById
    ImageView national_flag;
    @ViewById
    TextView national_name;

    @Override
    @Click
    public void goBack() {
        super.goBack();
    }

    /**
     * Chooses the parse type by which known URL the request code contains, tested in order. The
     * index-list URL parses to a bare list, and the currency and list URLs parse to HttpBaseResult
     * wrappers. Any other URL yields null.
     */
    @Override
    protected TypeReference getTypeRefByUrl(String requestCode) {
        if (requestCode.contains("http://203.0.113.10/tn/index.php/json/g/get_countryindexinfo_by_one_country/1/")) {
            return new TypeReference<List<CountryIndexInfo>>() {
            };
        }else if (requestCode.contains("http://203.0.113.10/tn/index.php/json/g/currencyinfo_one/1/")){
            return new TypeReference<HttpBaseResult<CurrencyInfo>>() {
            };
        }else if(requestCode.contains("http://203.0.113.10/tn/index.php/td_three/get_list/")){
            return new TypeReference<HttpBaseResult<CountryIndexData>>(){

            };
        }

        return null;
    }

    /**
     * Runs from CountryDataDetailActivity_.onViewChanged after every view field is bound.
     */
    @AfterViews
    public void initAll() {
        head.setTitle(countryInfo.CNCountryName);
        stateDataAdapter = new StateDetailDataAdapter(CountryDataDetailActivity.this, countryIndexInfos);
        pageListView.setAdapter(stateDataAdapter);

        // Both pull gestures are disabled on the list. The listener is still attached, and its
        // onRefresh re-requests the list.
        pageListView.setPullRefreshEnable(false);
        pageListView.setPullLoadEnable(false);
        pageListView.setPageListViewListener(pageListViewListener);
        pageListView.setOnItemClickListener(this);

        // Flag drawable name is built from the country name, lower-cased, with spaces turned to
        // underscores and icon_ in front, e.g. "South Africa" becomes icon_south_africa.
        // getIdentifier returns 0 when no such drawable exists.
        int drawableID = getResources().getIdentifier("icon_" + countryInfo.Country.toLowerCase().replaceAll(" ", "_"), "drawable", getPackageName());
        national_flag.setImageResource(drawableID);
        national_name.setText(countryInfo.CNCountryName);

        // Figures are filled before the request, so they show while the list is loading.
        formartView();
        doRequest(countryInfo.Country);
    }

    /**
     * Population is treated as millions. For example, 20 gives 20,000,000, which is at least
     * 10,000,000, so 20/100 shows "0.20" plus population_100m. 1.5 gives 1,500,000 and shows
     * "1.50" plus population_100w. 0.005 gives 5,000, and 5000/1000 shows "5.00" plus
     * population_1k.
     */
    private void formartView() {
        double population_actual = countryInfo.Population * 1000000f;
        String populationString = "";
        if (population_actual >= 10000000) {
            populationString = decimalFormat.format(countryInfo.Population / 100.0f) + getString(R.string.population_100m);
        } else if (population_actual >= 10000) {
            populationString = decimalFormat.format(countryInfo.Population) + getString(R.string.population_100w);
        } else {
            populationString = decimalFormat.format(population_actual / 1000) + getString(R.string.population_1k);
        }
        population.setText(populationString);
        // Each rank text is the time_unit string, then the rank passed through
        // CommonUtils.fillZero, then a closing parenthesis.
        population_rank.setText(getString(R.string.time_unit) + CommonUtils.fillZero(countryInfo.PopulationRank) + ")");

        double area_actual = countryInfo.Area;
        String areaString = decimalFormat.format(area_actual) + getString(R.string.area_km2);
        area.setText(areaString);
        area_rank.setText(getString(R.string.time_unit) + CommonUtils.fillZero(countryInfo.AreaRank) + ")");

        double gdp_actual = countryInfo.GDP;
        String GDPString = "";
        // GDP above 1000 is divided by 1000, so 2500 shows "2.50" plus GDP_bi. A positive value of
        // 1000 or less is kept, so 500 shows "500.00" plus GDP_bi_dollar. Zero or negative leaves
        // the text empty.
        if (gdp_actual / 1000 > 1) {
            GDPString = decimalFormat.format(gdp_actual / 1000) + getString(R.string.GDP_bi);
        } else if (gdp_actual > 0) {
            GDPString = decimalFormat.format(gdp_actual) + getString(R.string.GDP_bi_dollar);
        }
        gdp.setText(GDPString);
        gdp_rank.setText(getString(R.string.time_unit) + CommonUtils.fillZero(countryInfo.GDPRank) + ")");

        liabilities.setText(decimalFormat.format(countryInfo.Debt_to_GDP));
        liabilities_rank.setText(getString(R.string.time_unit) + CommonUtils.fillZero(countryInfo.Debt_to_GDPRandk) + ")");
    }


    @Override
    protected boolean checkValues() {
        // True only when countryInfo and its Country are both non-null.
        return countryInfo != null && countryInfo.Country != null;
    }

    @ViewById
    PageListView pageListView;
    private StateDetailDataAdapter stateDataAdapter;
    /**
     * Always two decimals with at least one integer digit, e.g. 0.2 is shown as "0.20".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Spaces in the country name become underscores in the path. The full URL is also the request
     * code that getTypeRefByUrl and onRequestSuccess match on.
     */
    final void doRequest(String country) {
        final RequestParams params = new RequestParams();
        final String request_url = "http://203.0.113.10/tn/index.php/json/g/get_countryindexinfo_by_one_country/1/" + country.replaceAll(" ", "_");
        request(params, request_url);
    }

    /**
     * While false, each list result replaces the current rows instead of being appended to them.
     */
    private boolean isLoadMore = false;

    /**
     * Branches by which known URL the request code contains, following the same cases as
     * getTypeRefByUrl, and casts the result to match.
     */
    @Override
    protected void onRequestSuccess(String requestCode, Object result) {
        if (requestCode.contains("http://203.0.113.10/tn/index.php/json/g/get_countryindexinfo_by_one_country/1/")) {
            if (!isLoadMore) {
                countryIndexInfos.clear();
            }
            countryIndexInfos.addAll((List<CountryIndexInfo>) result);
            stateDataAdapter.notifyDataSetChanged();
            // Ends the refresh state whether the load came from initAll or from onRefresh.
            pageListView.stopRefresh();
        } else if (requestCode.contains("http://203.0.113.10/tn/index.php/json/g/currencyinfo_one/1/")){
            CurrencyInfo date= (CurrencyInfo) result;
            // "currencyInfo" matches CURRENCY_INFO_EXTRA, which CountryCurrencyDetailInfoActivity_
            // reads in injectExtras_.
            CountryCurrencyDetailInfoActivity_.intent(CountryDataDetailActivity.this).extra("currencyInfo",date).start();
        }else if(requestCode.contains("http://203.0.113.10/tn/index.php/td_three/get_list/")){
            CountryIndexData data = (CountryIndexData) result;
            // A null result, a null body or an empty body shows the course_null toast instead of
            // opening the detail screen.
            if(data==null || data.body==null|| data.body.size()==0){
                Toast.makeText(CountryDataDetailActivity.this, R.string.course_null,Toast.LENGTH_SHORT).show();
            }else{
                // CatelogName holds the title stored by the latest onItemClick, so overlapping
                // taps forward the most recent one.
                CountryIndexDetailInfoActivity2_.intent(CountryDataDetailActivity.this).extra("countryIndex", data).extra("CatelogName", CatelogName).start();
            }
        }

    }

    @Override
    protected void onRequestFailure(String header, String msg) {
        // A failure on any request only ends the refresh state. No message is shown here.
        pageListView.stopRefresh();
    }

    /**
     * onRefresh reloads only when countryInfo and its Country are set. onLoadMore does nothing.
     */
    private PageListViewListener pageListViewListener = new PageListViewListener() {
        @Override
        public void onRefresh() {
            if (countryInfo != null && countryInfo.Country != null) {
                doRequest(countryInfo.Country);
            }
        }

        @Override
        public void onLoadMore() {
        }
    };


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // positions include the list's header row
        int index = position - 1;

        String requestCode = "http://203.0.113.10/tn/index.php/td_three/get_list/";

        // For example, country "United States" and title "Interest Rate" give the list prefix plus
        // "United States/Interest Rate". The replace then turns every space into an underscore,
        // giving United_States/Interest_Rate.
        String getInfoURL = requestCode + countryInfo.Country + "/" + countryIndexInfos.get(index).Title;
        getInfoURL=getInfoURL.replace(" ","_");
        // Saved before the request so onRequestSuccess can forward it together with the result.
        CatelogName=countryIndexInfos.get(index).Title;
        // Sends null params, where the other requests pass an empty RequestParams.
        request(null, getInfoURL);



    }
    String CatelogName="";
    /**
     * Bound to R.id.currencyView through CountryDataDetailActivity_.onViewChanged. Its response
     * opens the currency detail screen.
     */
    @Click(R.id.currencyView)
    public void showCountryCurrency() {
        final RequestParams params = new RequestParams();
        final String request_url = "http://203.0.113.10/tn/index.php/json/g/currencyinfo_one/1/" + countryInfo.Country.replaceAll(" ", "_");
        request(params, request_url);
    }
}
