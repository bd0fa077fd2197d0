/*
 * Stand-in for the lljjcoder city picker library's OnCityItemClickListener (not served): told the
 * province, city and district chosen in JDCityPicker (district null when the picker shows two
 * levels), or that the picking was cancelled.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
