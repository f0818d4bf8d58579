package pt.fenbevio.paae.data.model.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A whole message; answersoptions holds the answers it offers, if any.
 */
public class MessageDetail {
    @SerializedName("subject")
    public String subject;
    @SerializedName("body")
    public String body;
    @SerializedName("date")
    public String date;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("author_picture")
    public String authorPicture;
    @SerializedName("answersoptions")
    public List<AnswersOption> answersoptions = null;

    public List<AnswersOption> getAnswersoptions() {
        return answersoptions;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public String getSubject() {
        return subject;
    }
}
