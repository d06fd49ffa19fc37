/*
 * Holds one question and answer pair shown as an FAQ row; only the constructor sets its fields.
 */
package com.ql.moe.free.vpn.common.more.faq;

public class FaqItem {

    private String question;
    private String answer;

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
