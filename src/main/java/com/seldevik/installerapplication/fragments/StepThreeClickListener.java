/*
 * Click listener for one evaluation option. Its fields are final and set once in the constructor,
 * so each option needs its own instance, and every click reuses those same values.
 */
package com.seldevik.installerapplication.fragments;

import android.view.View;

import app.binding.EvaluationRadioBinding;

/**
 * Forwards a click to StepThreeFragment.selectFirstOptionFor with the question code, option code,
 * answer and binding fixed when the listener is made.
 */
public final class StepThreeClickListener implements View.OnClickListener {

    public final StepThreeFragment fragment;
    public final String questionCode;
    public final String optionCode;
    public final String answer;
    public final EvaluationRadioBinding evaluationRadioBinding;

    public StepThreeClickListener(StepThreeFragment stepThreeFragment, String questionCode, String optionCode, String answer, EvaluationRadioBinding evaluationRadioBinding) {
        this.fragment = stepThreeFragment;
        this.questionCode = questionCode;
        this.optionCode = optionCode;
        this.answer = answer;
        this.evaluationRadioBinding = evaluationRadioBinding;
    }

    @Override
    public final void onClick(View view) {
        // The handler is static, so the fragment is passed explicitly as the first argument, and
        // the clicked view goes last.
        StepThreeFragment.selectFirstOptionFor(this.fragment, this.questionCode, this.optionCode, this.answer, this.evaluationRadioBinding, view);
    }
}
