/*
 * Wraps the Retrofit ApiService in asynchronous methods. Nearly every call passes the session
 * token and a fixed action string, enqueues the request, and later gives the caller's app Callback
 * a DataWrapper holding either the body or an AppException. Results travel three ways, all built
 * on ApiCallback: CallbackFactory.create builds a ResultCallback, enqueueResult wraps BaseResponse
 * calls, and getProfile and deleteNotification use inline subclasses that reshape the data.
 * Callbacks therefore fire on the networkIO executor. The exceptions are the offline shortcuts in
 * getProfile and the notification getters, which subscribe at once on the caller's thread without
 * sending a request. Only login turns the 401/403 redirect off.
 */
package app.api.request;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import app.data.callback.Callback;
import app.files.UriPathResolver;
import app.support.AppException;
import app.ui.common.DataWrapper;

import common.util.BundleUtils;

import pt.fenbevio.paae.data.model.BaseResponse;
import pt.fenbevio.paae.data.model.Counter;
import pt.fenbevio.paae.data.model.Notification;
import pt.fenbevio.paae.data.model.NotificationDetail;
import pt.fenbevio.paae.data.model.Perfil;
import pt.fenbevio.paae.data.model.ProfileResponse;
import pt.fenbevio.paae.data.model.ResponseAuth;
import pt.fenbevio.paae.data.model.absence.Absence;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;
import pt.fenbevio.paae.data.model.absence.AbsenceSummary;
import pt.fenbevio.paae.data.model.accesslog.AccessLog;
import pt.fenbevio.paae.data.model.assessment.Assessment;
import pt.fenbevio.paae.data.model.billing.Billing;
import pt.fenbevio.paae.data.model.renrelor.RenreLor;
import pt.fenbevio.paae.data.model.config.AppConfig;
import pt.fenbevio.paae.data.model.document.Document;
import pt.fenbevio.paae.data.model.ementa.MenuDay;
import pt.fenbevio.paae.data.model.ementa.MenuDaySummary;
import pt.fenbevio.paae.data.model.ementa.ServiceType;
import pt.fenbevio.paae.data.model.exam.Exam;
import pt.fenbevio.paae.data.model.feed.FeedComment;
import pt.fenbevio.paae.data.model.feed.FeedLike;
import pt.fenbevio.paae.data.model.feed.FeedResponseWrapper;
import pt.fenbevio.paae.data.model.homework.Homework;
import pt.fenbevio.paae.data.model.messages.Contact;
import pt.fenbevio.paae.data.model.messages.Message;
import pt.fenbevio.paae.data.model.messages.MessageDetail;
import pt.fenbevio.paae.data.model.schedule.MeetingSlot;
import pt.fenbevio.paae.data.model.schedule.Schedule;
import pt.fenbevio.paae.data.model.schedule.ScheduleTimeRange;
import pt.fenbevio.paae.data.model.summary.Summary;

public class ApiRepository
{
    public static ApiRepository instance;
    /**
     * The Retrofit service that every method calls; it is public and not final, so code elsewhere
     * may replace it after construction.
     */
    public ApiService api;

    public ApiRepository( final ApiService api )
    {
        this.api = api;
    }

    /**
     * Sends a justification for one or more absences and picks one of three endpoints by
     * attachment count. ids are comma-joined, so ["12", "15"] becomes "12,15". files must be
     * non-null because isEmpty is called on it.
     */
    public void submitAbsenceJustification( final String token, final ArrayList<String> ids, final String date, final String detail, final ArrayList<Uri> files, final Callback<BaseResponse> callback )
    {
        final String joinedIds = TextUtils.join( ",", ids );

        Call<BaseResponse> call;

        // With no attachments this is a plain form call with no multipart parts.
        if ( files.isEmpty() )
        {
            call = api.submitAbsence(
                    token,
                    "absencejustify",
                    joinedIds,
                    date,
                    detail
            );
        }
        else if ( files.size() == 1 )
        {
            // Exactly one attachment uses its own endpoint with a single part named "files".
            final Uri fileUri = files.get( 0 );
            // The Uri is resolved to a filesystem path; RequestBody reads the File only when the
            // request is written, so the file must still exist at that point.
            final String filePath = new UriPathResolver().getPathFromUri( fileUri );

            final File file = new File( filePath );

            final MediaType mediaType = MediaType.parse( "" );
            final RequestBody fileObject = RequestBody.create( file, mediaType );
            final MultipartBody.Part part = MultipartBody.Part.createFormData( "files", file.getName(), fileObject );


            call = api.submitAbsenceJustificationFile(
                    token,
                    "absencejustify",
                    joinedIds,
                    date,
                    detail,
                    part
            );
        }
        else
        {
            // Two or more attachments get numbered part names following list order: three Uris
            // yield file_0, file_1 and file_2.
            final ArrayList<MultipartBody.Part> fileParts = new ArrayList<>();
            int i = 0;
            for ( final Uri imageUri : files )
            {
                final String filePath = new UriPathResolver().getPathFromUri( imageUri );

                final File file = new File( filePath );

                final MediaType mediaType = MediaType.parse( "" );
                final RequestBody fileObject = RequestBody.create( file, mediaType );
                final MultipartBody.Part part = MultipartBody.Part.createFormData( "file_" + i, file.getName(), fileObject );
                fileParts.add( part );
                i++;
            }

            call = api.submitAbsenceJustification(
                    token,
                    "absencejustify",
                    joinedIds,
                    date,
                    detail,
                    fileParts
            );
        }
        // This matches what CallbackFactory.create builds, which also passes true, so the auth
        // redirect stays on for this request.
        call.enqueue( new ResultCallback( new CallbackFactory(), true, callback ) );
    }

    /**
     * A rejected login with 401 or 403 still reaches the callback as the AppException from
     * resultForStatus; only the session teardown and splash relaunch are skipped.
     */
    public void login( final String username, final String password, final Callback<ResponseAuth> callback )
    {
        // Login failures must not trigger the auth error redirect
        api.authenticate( "auth", username, password )
           .enqueue( new ResultCallback( new CallbackFactory<ResponseAuth>(), false, callback ) );
    }


    /**
     * studentId is forwarded, while the last argument is a constant that does not come from the
     * caller.
     */
    public void getAchievements( final String token, final String studentId, final Callback<Assessment> callback )
    {
        api.getAssessment( token, "studentachievements", studentId, "2019" )
           .enqueue( new CallbackFactory<Assessment>().create( callback ) );
    }

    /**
     * When BundleUtils reports offline, the callback gets a failure error immediately on the
     * calling thread and no request is made.
     */
    public void getProfile( final String token, final Callback<Perfil> callback )
    {
        if (BundleUtils.isOffline())
        {
            callback.subscribe( new DataWrapper( AppException.failureError() ) );
        }
        else
        {
            // The ApiCallback is raw, so onSuccess receives Object and casts it; the callback gets
            // only the Perfil inside the ProfileResponse, not the whole response.
            api.getProfile( token, "profile" ).enqueue( new ApiCallback()
            {
                @Override
                public void onSuccess( final Object data )
                {
                    final ProfileResponse profileResponse = (ProfileResponse) data;
                    final DataWrapper result = new DataWrapper( profileResponse.getPerfil() );
                    callback.subscribe( result );
                }

                @Override
                public void onError( final AppException e )
                {
                    callback.subscribe( new DataWrapper( e ) );
                }
            } );
        }
    }

    /**
     * Goes through enqueueResult, whose ApiCallback keeps the default redirect, so a 401 on logoff
     * still clears the session.
     */
    public void logoff( final String token, final Callback<BaseResponse> callback )
    {
        enqueueResult( callback, api.logout( token, "logoff" ) );
    }


    /**
     * This method and most getters below follow one pattern: a typed CallbackFactory builds a
     * ResultCallback, success delivers the body unchanged, and a 401 or 403 triggers the redirect.
     */
    public void getContacts( final String token, final Callback<List<Contact>> callback )
    {
        api.getContacts( token, "contacts" ).enqueue( new CallbackFactory<List<Contact>>().create( callback ) );
    }

    public void getMessageDetail( final String token, final String id, final int messageType, final Callback<MessageDetail> callback )
    {
        // Type 2 selects the sent items folder
        final String messageTypeParam = messageType == 2 ? "sentitems" : "inbox";
        // Any messageType other than 2, including 0 or 1, selects the inbox.
        api.getMessageDetail( token, "messageid", id, messageTypeParam ).enqueue( new CallbackFactory<MessageDetail>().create( callback ) );
    }

    public void getInbox( final String token, final Callback<List<Message>> callback )
    {
        api.getMessages( token, "inbox" ).enqueue( new CallbackFactory<List<Message>>().create( callback ) );
    }

    public void getSentMessages( final String token, final Callback<List<Message>> callback )
    {
        api.getSentMessages( token, "sentitems" ).enqueue( new CallbackFactory<List<Message>>().create( callback ) );
    }

    public void getAbsences( final String token, final String studentId, final Callback<List<Absence>> callback )
    {
        api.getAbsences( token, "absences", studentId ).enqueue( new CallbackFactory<List<Absence>>().create( callback ) );
    }

    public void getAbsenceReasons( final String token, final Callback<List<AbsenceReason>> callback )
    {
        api.getAbsenceReasons( token, "absencereasons" ).enqueue( new CallbackFactory<List<AbsenceReason>>().create( callback ) );
    }


    public void getAccessLogs( final String token, final String query, final String startDate, final String endDate, final Callback<List<AccessLog>> callback )
    {
        api.getAccessLogs( token, "lastaccess", query, startDate, endDate ).enqueue( new CallbackFactory<List<AccessLog>>().create( callback ) );
    }

    public void getAbsenceSummary( final String token, final String studentId, final Callback<List<AbsenceSummary>> callback )
    {
        api.getAbsenceSummaries( token, "absencesummary", studentId ).enqueue( new CallbackFactory<List<AbsenceSummary>>().create( callback ) );
    }

    /**
     * Uses the same offline shortcut as getProfile; when online, the list goes through a
     * ResultCallback.
     */
    public void getNotifications( final String token, final Callback<List<Notification>> callback )
    {
        if (BundleUtils.isOffline())
        {
            callback.subscribe( new DataWrapper( AppException.failureError() ) );
        }
        else
        {
            api.getNotifications( token, "notifications" ).enqueue( new CallbackFactory<List<Notification>>().create( callback ) );
        }
    }

    /**
     * Offline again short-circuits with a failure error before id is used.
     */
    public void getNotificationDetail( final String token, final String id, final Callback<NotificationDetail> callback )
    {
        if (BundleUtils.isOffline())
        {
            callback.subscribe( new DataWrapper( AppException.failureError() ) );
        }
        else
        {
            api.getNotificationDetail( token, "notificationid", id ).enqueue( new CallbackFactory<NotificationDetail>().create( callback ) );
        }
    }

    public void getAllExams( final String token, final String studentId, final Callback<List<Exam>> callback )
    {
        api.getExams( token, "alltests", studentId ).enqueue( new CallbackFactory<List<Exam>>().create( callback ) );
    }

    /**
     * Takes the same parameters as getAllExams but uses a different action and the getExamResults
     * service method.
     */
    public void getNextExams( final String token, final String studentId, final Callback<List<Exam>> callback )
    {
        api.getExamResults( token, "nexttests", studentId ).enqueue( new CallbackFactory<List<Exam>>().create( callback ) );
    }

    public void getAllHomeworks( final String token, final String studentId, final Callback<List<Homework>> callback )
    {
        api.getHomeworks( token, "allhomeworks", studentId ).enqueue( new CallbackFactory<List<Homework>>().create( callback ) );
    }

    public void getNextHomeworks( final String token, final String studentId, final Callback<List<Homework>> callback )
    {
        api.getPendingHomeworks( token, "nexthomeworks", studentId ).enqueue( new CallbackFactory<List<Homework>>().create( callback ) );
    }

    public void getHomework( final String token, final String studentId, final String homeworkId, final Callback<Homework> callback )
    {
        api.getHomework( token, "homework", studentId, homeworkId ).enqueue( new CallbackFactory<Homework>().create( callback ) );
    }

    public void getBillings( final String token, final String studentId, final String billingType, final Callback<List<Billing>> callback )
    {
        api.getBillings( token, "clientaccount", studentId, billingType ).enqueue( new CallbackFactory<List<Billing>>().create( callback ) );
    }

    public void getRenreLor( final String token, final String date, final String studentId, final Callback<RenreLor> callback )
    {
        api.getRenreLor( token, "renrelor", date, studentId ).enqueue( new CallbackFactory<RenreLor>().create( callback ) );
    }

    public void getAppConfig( final String token, final Callback<AppConfig> callback )
    {
        api.getAppConfig( token, "configurationaccess" ).enqueue( new CallbackFactory<AppConfig>().create( callback ) );
    }

    /**
     * Both Callback and CallbackFactory are raw here, so no element type is checked at compile
     * time; the subscriber gets whatever body getMediaItem deserializes.
     */
    public void getAssessments( final String token, final String studentId, final Callback callback )
    {
        api.getMediaItem( token, "assessments_tc", studentId ).enqueue( new CallbackFactory().create( callback ) );
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so both lead to the plain documents call; any
     * other semanaProvas is sent as an extra argument to getChildDocuments.
     */
    public void getDocuments( final String token, final String studentId, final String semanaProvas, final Callback<List<Document>> callback )
    {
        Call<List<Document>> call;
        if ( TextUtils.isEmpty( semanaProvas ) )
        {
            call = api.getDocuments( token, "documents", studentId );
        }
        else
        {
            call = api.getChildDocuments( token, "documents", studentId, semanaProvas );
        }
        call.enqueue( new CallbackFactory<List<Document>>().create( callback ) );
    }

    public void markMessageRead( final String token, final String messageId, final Callback<BaseResponse> callback )
    {
        enqueueResult( callback, api.confirmMessage( token, "readmessage", messageId ) );
    }

    /**
     * getDailyMeals and getMealCalendar take the same student and range but call different
     * endpoints, returning full MenuDay items or MenuDaySummary items.
     */
    public void getDailyMeals( final String token, final String studentId, final String start, final String end, final Callback<List<MenuDay>> callback )
    {
        api.getMenuDays( token, "dailymeals", studentId, start, end ).enqueue( new CallbackFactory<List<MenuDay>>().create( callback ) );
    }

    public void getMealCalendar( final String token, final String studentId, final String start, final String end, final Callback<List<MenuDaySummary>> callback )
    {
        api.getMenuDaySummaries( token, "mealscalendar", studentId, start, end ).enqueue( new CallbackFactory<List<MenuDaySummary>>().create( callback ) );
    }

    public void getMealServiceTypes( final String token, final Callback<List<ServiceType>> callback )
    {
        api.getServiceTypes( token, "mealservicetypes" ).enqueue( new CallbackFactory<List<ServiceType>>().create( callback ) );
    }

    /**
     * Map entries become dash-joined items that are then comma-joined into one parameter; HashMap
     * iteration order decides the item order, which can differ from insertion order.
     */
    public void buyMeal( final String token, final String date, final HashMap<String, String> peopleServices, final Callback<BaseResponse> callback )
    {
        final ArrayList<String> quantities = new ArrayList<>();
        for ( final Map.Entry<String, String> entry : peopleServices.entrySet() )
        {
            quantities.add( entry.getValue() + "-" + entry.getValue() );

        }
        final String quantityIds = TextUtils.join( ",", quantities );
        api.saveMenus( token, "buymeal", date, quantityIds ).enqueue( new CallbackFactory<BaseResponse>().create( callback ) );
    }

    public void cancelMeal( final String token, final String mealId, final HashSet<String> selectedIds, final Callback<BaseResponse> callback )
    {
        // Joined in HashSet iteration order, which is unspecified, so the ids may be sent in any
        // order.
        final String quantityIds = TextUtils.join( ",", selectedIds );

        api.selectMenus( token, "cancelmeal", mealId, quantityIds ).enqueue( new CallbackFactory<BaseResponse>().create( callback ) );
    }

    /**
     * page is forwarded unchanged; the last argument is a constant.
     */
    public void getFeedPublications( final String token, final int page, final Callback<FeedResponseWrapper> callback )
    {
        api.getFeed( token, "feedpublications2", page, 6 ).enqueue( new CallbackFactory<FeedResponseWrapper>().create( callback ) );
    }

    public void getFeedLikes( final String token, final String id, final Callback<List<FeedLike>> callback )
    {
        api.getFeedLikes( token, "feedlikes", id ).enqueue( new CallbackFactory<List<FeedLike>>().create( callback ) );
    }

    public void getFeedComments( final String token, final String id, final Callback<List<FeedComment>> callback )
    {
        api.getFeedComments( token, "feedcomments", id ).enqueue( new CallbackFactory<List<FeedComment>>().create( callback ) );
    }

    public void toggleLike( final String token, final String key, final Callback<BaseResponse> callback )
    {
        enqueueResult( callback, api.likeFeed( token, "togglelike", key ) );
    }

    /**
     * fromDate and toDate are passed through as strings; no format or ordering check is made here.
     */
    public void getStudentSchedule( final String token, final String studentId, final String fromDate, final String toDate, final Callback<List<Schedule>> callback )
    {
        api.getSchedules( token, "studentschedule", studentId, fromDate, toDate ).enqueue( new CallbackFactory<List<Schedule>>().create( callback ) );
    }

    public void getSummaries( final String token, final String studentId, final String fromDate, final String toDate, final Callback<List<Summary>> callback )
    {
        api.getSummaries( token, "summaries", studentId, fromDate, toDate ).enqueue( new CallbackFactory<List<Summary>>().create( callback ) );
    }

    public void getMeetingSlots( final String token, final String studentId, final String startDate, final String endDate, final Callback<List<MeetingSlot>> callback )
    {
        api.getMeetingSlots( token, "meetingblocks", studentId, startDate, endDate ).enqueue( new CallbackFactory<List<MeetingSlot>>().create( callback ) );
    }

    public void markMeeting( final String token, final String studentId, final String userId, final String userType, final String meetingId, final String date, final Callback<BaseResponse> callback )
    {
        api.addSchedulingNote( token, "markmeeting", studentId, userId, userType, meetingId, date ).enqueue( new CallbackFactory<BaseResponse>().create( callback ) );
    }

    public void unmarkMeeting( final String token, final String studentId, final String meetingId, final Callback<BaseResponse> callback )
    {
        api.cancelMeeting( token, "unmarkmeeting", studentId, meetingId ).enqueue( new CallbackFactory<BaseResponse>().create( callback ) );
    }

    public void getUnreadMessageCount( final String token, final Callback<Counter> callback )
    {
        Call<Counter> counter = api.getCounter( token, "inboxnewmessagenumber" );
        counter.enqueue( new CallbackFactory<Counter>().create( callback ) );
    }

    public void getScheduleLimit( final String token, final Callback<ScheduleTimeRange> callback )
    {
        api.getScheduleTimeRange( token, "schedulelimit" ).enqueue( new CallbackFactory<ScheduleTimeRange>().create( callback ) );
    }

    public void getCardAmount( final String token, final String studentId, final Callback<String> callback )
    {
        api.getCardAmount( token, "cardamount", studentId ).enqueue( new CallbackFactory<String>().create( callback ) );
    }

    /**
     * The comment text is sent as given, with no length or emptiness check here.
     */
    public void addComment( final String token, final String feedId, final String comment, final Callback<BaseResponse> callback )
    {
        enqueueResult( callback, api.addFeedComment( token, "addcomment", feedId, comment ) );
    }

    /**
     * Empty or null content makes this a poll answer carrying answerId; otherwise a text reply is
     * sent and answerId is not used.
     */
    public void answerMessage( final String token, final String messageId, final String content, final int answerId, final Callback<BaseResponse> callback )
    {
        Call<BaseResponse> baseResponse;
        if ( TextUtils.isEmpty( content ) )
        {
            baseResponse = api.answerPoll( token, "answermessage", messageId, content, answerId );
        }
        else
        {
            baseResponse = api.replyToMessage( token, "answermessage", messageId, content );
        }
        enqueueResult( callback, baseResponse );
    }

    public void writeMessage( final String token, final String userId, final String userType, final String content, final Callback<BaseResponse> callback )
    {
        enqueueResult( callback, api.sendMessage( token, "writemessage", userId, userType, content ) );
    }

    /**
     * Unlike deleteNotification, the result here carries no key, so the wrapper alone does not
     * tell the subscriber which notification it belongs to.
     */
    @SuppressWarnings( "unchecked" )
    public void markNotificationRead( final String token, final String key, final Callback<BaseResponse> callback )
    {
        api.markNotificationRead( token, "readnotification", key ).enqueue( new CallbackFactory<BaseResponse>().create( callback ) );
    }

    /**
     * Both outcomes carry key inside the DataWrapper, so one subscriber handling several deletions
     * can match each result to its notification.
     */
    @SuppressWarnings( "unchecked" )
    public void deleteNotification( final String token, final String key, final Callback<BaseResponse> callback )
    {
        api.deleteNotification( token, "deletenotification", key ).enqueue( new ApiCallback()
        {
            @Override
            public void onSuccess( final Object data )
            {
                final BaseResponse response = (BaseResponse) data;
                callback.subscribe( new DataWrapper( response, key ) );
            }

            @Override
            public void onError( final AppException e )
            {
                callback.subscribe( new DataWrapper( e, key ) );
            }
        } );
    }

    /**
     * Shared by logoff, markMessageRead, toggleLike, addComment, answerMessage and writeMessage.
     * It behaves like a ResultCallback with the redirect on, since the anonymous ApiCallback uses
     * the default constructor.
     */
    @SuppressWarnings( "unchecked" )
    public final void enqueueResult( final Callback<BaseResponse> callback, final Call<BaseResponse> baseResponse )
    {
        baseResponse.enqueue( new ApiCallback()
        {
            @Override
            public void onSuccess( final Object data )
            {
                // A body of another type throws ClassCastException here, on the executor thread,
                // before subscribe is reached.
                final BaseResponse response = (BaseResponse) data;
                callback.subscribe( new DataWrapper( response ) );
            }

            @Override
            public void onError( final AppException e )
            {
                callback.subscribe( new DataWrapper( e ) );
            }
        } );
    }

    public void deleteMessage( final String token, final String key, final int messageType, final Callback<BaseResponse> callback )
    {
        // Type 2 selects the sent items folder
        final String messageTypeParam = messageType == 2 ? "sentitems" : "inbox";
        // As in getMessageDetail, any value other than 2 selects the inbox.
        api.deleteMessage( token, "deletemessage", key, messageTypeParam ).enqueue( new CallbackFactory<BaseResponse>().create( callback ) );
    }

}
