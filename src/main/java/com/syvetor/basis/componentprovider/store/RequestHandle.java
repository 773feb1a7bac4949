package com.syvetor.basis.componentprovider.store;

import com.syvetor.basis.componentprovider.syh.bean.ReportBean;

/**
 * A reward request in flight; once loaded it holds the reward to report.
 */
public interface RequestHandle {
    void setListener(AdLoadListener listener);

    void load();

    ReportBean getReportBean();

    void release();
}
