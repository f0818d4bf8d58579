package pt.fenbevio.paae.data.model.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A whole message: the fields of a message in a list, plus its body and the answers it offers, if
 * any (answersoptions).
 */
public class MessageDetail extends Message {
    @SerializedName("body")
    public String body;
    @SerializedName("answersoptions")
    public List<AnswersOption> answersoptions = null;

    public List<AnswersOption> getAnswersoptions() {
        return answersoptions;
    }

    public String getBody() {
        return body;
    }
}
