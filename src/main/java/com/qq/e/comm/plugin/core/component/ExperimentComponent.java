package com.qq.e.comm.plugin.core.component;

/** The experiment an ad takes part in. */
public class ExperimentComponent {

    private int experimentCode;

    public void setExperimentCode(int experimentCode) {
        this.experimentCode = experimentCode;
    }

    public int getExperimentCode() {
        return experimentCode;
    }
}
