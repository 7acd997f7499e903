package com.seldevik.installerapplication.fragments;

import android.view.View;

import app.binding.EvaluationRadioBinding;

/**
 * Forwards a click to StepThreeFragment.selectFirstOptionFor with the three question qualifiers
 * and binding fixed when the listener is made.
 */
public final class StepThreeClickListener implements View.OnClickListener {

    public final StepThreeFragment namedFrag;
    public final String firstQuestionQualifier;
    public final String secondQuestionQualifier;
    public final String thirdQuestionQualifier;
    public final EvaluationRadioBinding evaluationRadioBinding;

    /**
     * The fourth argument, name, is kept as the third qualifier.
     */
    public StepThreeClickListener(StepThreeFragment stepThreeFragment, String firstQuestionQualifier, String secondQuestionQualifier, String name, EvaluationRadioBinding evaluationRadioBinding) {
        this.namedFrag = stepThreeFragment;
        this.firstQuestionQualifier = firstQuestionQualifier;
        this.secondQuestionQualifier = secondQuestionQualifier;
        this.thirdQuestionQualifier = name;
        this.evaluationRadioBinding = evaluationRadioBinding;
    }

    @Override
    public final void onClick(View view) {
        StepThreeFragment.selectFirstOptionFor(this.namedFrag, this.firstQuestionQualifier, this.secondQuestionQualifier, this.thirdQuestionQualifier, this.evaluationRadioBinding, view);
    }
}
