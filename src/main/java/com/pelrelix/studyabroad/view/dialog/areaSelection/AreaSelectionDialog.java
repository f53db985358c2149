/*
 * Runs a bottom-anchored dialog that walks through three levels (state, county, city) read from a
 * bundled JSON asset, reusing one RecyclerView whose list is replaced at each level. mType records
 * which level is listed, and every item click branches on it; each selection stores the chosen
 * record, fills that level's tab, reveals the next tab and refills the list. Picking a city passes
 * the three names to the listener and dismisses. dismiss resets everything to the state level, so
 * a reused dialog starts over. Tapping the state or county tab steps back to that level and clears
 * deeper choices.
 */
package com.pelrelix.studyabroad.view.dialog.areaSelection;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.UnitedStatesArea;
import com.pelrelix.studyabroad.utils.AppUtils;

import java.util.ArrayList;

public class AreaSelectionDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private RecyclerView mRvArea;
    private TextView mTvCity;
    private View mVCity;
    private TextView mTvCounty;
    private View mVCounty;
    private ImageView mIvClose;
    private LinearLayout mLlCity;
    private View mVLine2;
    private View mVLine1;
    private TextView mTvProvince;
    private LinearLayout mLlCounty;
    private View mVProvince;

    private AreaSelectionAdapter mAdapter;
    private final int TYPE_PROVINCE = 0;
    private final int TYPE_COUNTY = 1;
    private final int TYPE_CITY = 2;
    /**
     * Starts at 0 (TYPE_PROVINCE), matching the state list that initUsaCityPicker loads; the
     * select methods advance it, and the tab handlers and onClear move it back.
     */
    private int mType;
    /**
     * The chosen state's record; its data list supplies both the county names and, through
     * mCountyInfo, the cities.
     */
    private UnitedStatesArea mProvinceInfo;
    private UnitedStatesArea.DataBean mCountyInfo;
    private String mCity;
    /**
     * Parsed asset in file order; a row position in the state list is an index into this list.
     */
    private ArrayList<UnitedStatesArea> statesAreas;
    private onCompleteListener onCompleteListener;

    public AreaSelectionDialog(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
        // Order matters: init sets the content view and finds mRvArea, initRecyclerView then
        // creates mAdapter, and only then can initUsaCityPicker fill it.
        init();
        initRecyclerView();
        initUsaCityPicker();
    }

    private void init() {
        setContentView(R.layout.dialog_area_selection);
        Window window = getWindow();
        // A transparent window background plus full width and bottom gravity lets the layout show
        // as a sheet along the screen's bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomAnim);
        initView();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_area_close);
        mTvProvince = findViewById(R.id.tv_area_province);
        mVProvince = findViewById(R.id.v_area_province);
        mTvCounty = findViewById(R.id.tv_area_county);
        mVCounty = findViewById(R.id.v_area_county);
        mTvCity = findViewById(R.id.tv_area_city);
        mVCity = findViewById(R.id.v_area_city);
        mRvArea = findViewById(R.id.rv_area);
        mVLine1 = findViewById(R.id.v_line_1);
        mVLine2 = findViewById(R.id.v_line_2);
        mLlCounty = findViewById(R.id.ll_area_county);
        mLlCity = findViewById(R.id.ll_area_city);

        mIvClose.setOnClickListener(this);
        mTvProvince.setOnClickListener(this);
        mTvCounty.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvArea.setLayoutManager(manager);
        mAdapter = new AreaSelectionAdapter();
        mRvArea.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into the source list for the current level, which
                // works because each list of names is built in the same order as its source data.
                if (mType == TYPE_PROVINCE) {
                    onSelectProvince(position);
                } else if (mType == TYPE_COUNTY) {
                    onSelectCounty(position);
                } else {
                    onSelectCity(position);
                }
            }
        });
    }

    private void initUsaCityPicker() {
        ArrayList<String> states = new ArrayList<>();
        //读取城市json文件
        String jsonData = AppUtils.getJson("UnitedStatesArea.json", mActivity);
        // TypeToken keeps the ArrayList's element type, which a plain class literal would lose, so
        // Gson builds UnitedStatesArea objects.
        statesAreas = new Gson().fromJson(jsonData, new TypeToken<ArrayList<UnitedStatesArea>>() {
        }.getType());
        //遍历获取所有的州名
        for (int i = 0; i < statesAreas.size(); i++) {
            states.add(statesAreas.get(i).getState());
        }
        mAdapter.setNewData(states);
    }

    /**
     * For example, tapping row 3 picks statesAreas.get(3), shows its name in the state tab, and
     * lists that state's counties.
     */
    private void onSelectProvince(int position) {
        ArrayList<String> counties = new ArrayList<>();
        mProvinceInfo = statesAreas.get(position);
        mTvProvince.setText(mProvinceInfo.getState());
        mTvProvince.setTextColor(getContext().getResources().getColor(R.color.black));
        // Hides the state underline and shows the county tab with a placeholder in the highlight
        // colour, marking it as the level now being chosen.
        mVProvince.setVisibility(View.INVISIBLE);
        mVLine1.setVisibility(View.VISIBLE);
        mLlCounty.setVisibility(View.VISIBLE);
        mVCounty.setVisibility(View.VISIBLE);
        mTvCounty.setText("请选择");
        mTvCounty.setTextColor(Color.parseColor("#ffc942"));

        for (int j = 0; j < mProvinceInfo.getData().size(); j++) {
            counties.add(mProvinceInfo.getData().get(j).getCounty());
        }
        mAdapter.setNewData(counties);

        // Set after the list is refilled so that the next click is read as a county choice.
        mType = TYPE_COUNTY;
    }

    private void onSelectCounty(int position) {
        ArrayList<String> citys = new ArrayList<>();
        // position indexes mProvinceInfo.getData(), the list the county names were built from.
        mCountyInfo = mProvinceInfo.getData().get(position);
        mTvCounty.setText(mCountyInfo.getCounty());
        mTvCounty.setTextColor(getContext().getResources().getColor(R.color.black));
        mVCounty.setVisibility(View.INVISIBLE);
        mVLine2.setVisibility(View.VISIBLE);
        mLlCity.setVisibility(View.VISIBLE);
        mTvCity.setText("请选择");
        mTvCity.setTextColor(Color.parseColor("#ffc942"));
        mVCity.setVisibility(View.VISIBLE);
        for (int j = 0; j < mCountyInfo.getData().size(); j++) {
            citys.add(mCountyInfo.getData().get(j));
        }
        mAdapter.setNewData(citys);

        mType = TYPE_CITY;
    }

    /**
     * The position indexes the county's city list, which is what the adapter shows at this level.
     */
    private void onSelectCity(int position) {
        mCity = mCountyInfo.getData().get(position);
        mTvCity.setText(mCity);
        mTvCity.setTextColor(getContext().getResources().getColor(R.color.black));

        // The listener is optional. It must run before dismiss, because dismiss calls onClear,
        // which nulls mProvinceInfo and mCountyInfo.
        if(onCompleteListener !=null){
            onCompleteListener.onComplete(mProvinceInfo.getState(),mCountyInfo.getCounty(),mCity);
        }
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the state and county tabs have cases; clicks on the city tab
        // match none and change nothing.
        switch (v.getId()){
            case R.id.iv_area_close:
                this.dismiss();
                break;
            case R.id.tv_area_province:
                this.onClickProvince();
                break;
            case R.id.tv_area_county:
                this.onClickCounty();
                break;
        }
    }

    /**
     * Returns to the state list and drops the county and city, but keeps mProvinceInfo and the
     * state tab's text until a new state is picked.
     */
    private void onClickProvince() {
        mType = TYPE_PROVINCE;
        mCountyInfo = null;
        mCity = "";
        ArrayList<String> states = new ArrayList<>();

        for (int i = 0; i < statesAreas.size(); i++) {
            states.add(statesAreas.get(i).getState());
        }
        mAdapter.setNewData(states);

        mVLine1.setVisibility(View.GONE);
        mVLine2.setVisibility(View.GONE);
        mLlCounty.setVisibility(View.GONE);
        mLlCity.setVisibility(View.GONE);
    }

    /**
     * Reads mProvinceInfo, so it needs a state to have been picked first; it keeps the county
     * tab's text and drops only the city.
     */
    private void onClickCounty(){
        mType = TYPE_COUNTY;
        mCity = "";
        ArrayList<String> counties = new ArrayList<>();

        for(int i = 0; i< mProvinceInfo.getData().size(); i++){
            counties.add(mProvinceInfo.getData().get(i).getCounty());
        }
        mAdapter.setNewData(counties);

        mVLine2.setVisibility(View.GONE);
        mLlCity.setVisibility(View.GONE);
    }

    /**
     * Full reset to the state level: clears all three choices, restores the state tab's
     * placeholder and underline, and hides the deeper tabs.
     */
    private void onClear() {
        mType = TYPE_PROVINCE;
        mProvinceInfo = null;
        mCountyInfo = null;
        mCity = "";

        mTvProvince.setText("请选择");
        mTvProvince.setTextColor(Color.parseColor("#ffc942"));
        mVProvince.setVisibility(View.VISIBLE);

        ArrayList<String> states = new ArrayList<>();

        for (int i = 0; i < statesAreas.size(); i++) {
            states.add(statesAreas.get(i).getState());
        }
        mAdapter.setNewData(states);

        mVLine1.setVisibility(View.GONE);
        mVLine2.setVisibility(View.GONE);
        mLlCounty.setVisibility(View.GONE);
        mLlCity.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Resetting before super.dismiss means a dialog that is kept and shown again opens at the
        // state level.
        onClear();
        super.dismiss();
    }

    public void setOnCompleteListener(onCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * Receives the state, county and city names as they appear in the JSON data.
     */
    public interface onCompleteListener {
        void onComplete(String state,String county,String city);
    }
}
