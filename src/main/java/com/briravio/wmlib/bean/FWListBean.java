package com.briravio.wmlib.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A service type (first picker column, its title) with its sub-types (second column, otherst).
 */
public class FWListBean implements IPickerViewData {

    private String title;
    private List<String> otherst;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOtherst() {
        return otherst;
    }

    public void setOtherst(List<String> otherst) {
        this.otherst = otherst;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }
}
