/*
 * Manages the user's chat presence in Firebase Realtime Database through a lazily created
 * singleton. Construction initializes Firebase, signs in anonymously if no user is signed in, and
 * then checks users/<userId>, where userId is derived from AuthManager's username. A valid stored
 * user gets its device token refreshed and onUserReady runs at once; a missing or invalid user has
 * its profile fetched and a new ChatUser written, and onUserReady runs only after that write
 * succeeds. onUserReady marks the user online, builds the kept-synced references and reads the
 * threads with an UnreadCountListener.
 */
package app.manager;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.InstanceIdResult;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.data.action.PaaeRepository;
import app.support.AppExecutors;
import app.chat.ChatListener;
import app.chat.ChatSingleFragment;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.firebase.ChatUser;
import pt.fenbevio.paae.data.model.Perfil;
import timber.log.Timber;

public class ChatManager {
    public static final Object LOCK = new Object();
    public static volatile ChatManager instance;
    /**
     * When set, onMessageSent reports results through it as a ChatSingleFragment; when null, only
     * send errors are logged.
     */
    public ChatListener chatView;
    /**
     * Cached reference to users/<userId>, built on first use by getCurrentUserRef.
     */
    public DatabaseReference currentUserRef;
    public FirebaseAuth firebaseAuth;
    public long lastSeenTime;
    public DatabaseReference messagesRef;
    /**
     * Decremented by onMessageWritten for each write that finishes without error.
     */
    public final AtomicLong pendingMessages = new AtomicLong(0L);
    public DatabaseReference threadsRef;
    /**
     * Filled lazily by getUserId. getMessagesRef, getThreadsRef and getCurrentUserRef read this
     * field directly, so getUserId must have run before any of them is first called.
     */
    public String userId;
    public DatabaseReference usersRef;

    /**
     * Built once and cached using userId as it is at that moment, so the reference stays on that
     * user even if userId changes later.
     */
    public final DatabaseReference getCurrentUserRef() {
        if (this.currentUserRef == null) {
            this.currentUserRef = getUsersRef().child(this.userId);
        }
        return this.currentUserRef;
    }

    public static ChatManager getInstance() {
        return getInstance2();
    }

    /**
     * Same double-checked creation as AuthManager.getInstance: the unlocked read avoids locking,
     * and the locked re-check prevents two instances.
     */
    public static ChatManager getInstance2() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * getUserId runs before any reference is built, so userId is set when checkAccountEmailExists
     * runs. With no signed-in Firebase user, the account check waits for the anonymous sign-in and
     * runs when it completes, whether it succeeded or not.
     */
    public ChatManager() {
        Timber.tag("ChatManager").d("ChatManager() called");
        AppExecutors.getInstance();
        FirebaseApp.initializeApp(App.context);
        this.firebaseAuth = FirebaseAuth.getInstance();
        String userId2 = getUserId();
        Timber.tag("ChatManager").d("handleFirebaseAuth() called with: userId = [" + userId2 + "]");
        if (this.firebaseAuth.getCurrentUser() == null) {
            Timber.tag("ChatManager").d("handleFirebaseAuth() user null");
            // No signed-in user: sign in first, then check the account
            FirebaseAuth auth = this.firebaseAuth;
            Task<AuthResult> signInTask = auth.signInAnonymously();
            OnCompleteListener<AuthResult> onComplete = completedTask -> checkAccountEmailExists(userId2);
            signInTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onComplete);
        } else {
            checkAccountEmailExists(userId2);
        }
    }

    /**
     * Reads the user node once. A node that exists and maps to a ChatUser whose isValid is true
     * counts as valid: its instance token is fetched for handleToken, and onUserReady runs without
     * waiting for that. A missing node, a null value or an invalid user leads to a profile fetch
     * and then registerUser. A cancelled read is only logged.
     */
    public final void checkAccountEmailExists(String str) {
        Timber.tag("ChatManager").d("checkAccountEmailExistInFirebase() called with: userId = [" + str + "]");
        getCurrentUserRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Timber.tag("ChatManager").e("onCancelled() called with: databaseError = [" + databaseError + "]");
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Timber.tag("ChatManager").d("onDataChange() checkAccountEmailExistInFirebase called with: dataSnapshot = [" + dataSnapshot + "]");
                boolean z;
                if (dataSnapshot.exists()) {
                    ChatUser chatUser = dataSnapshot.getValue(ChatUser.class);
                    z = chatUser != null && chatUser.isValid();
                    if (z) {
                        ChatManager manager = ChatManager.this;
                        Timber.tag("ChatManager").d("handleToken() called with: chatUser = [" + chatUser + "], userId = [" + str + "]");
                        Task<InstanceIdResult> tokenTask = FirebaseInstanceId.getInstance().getInstanceId();
                        OnCompleteListener<InstanceIdResult> onToken = task -> manager.handleToken(str, task);
                        tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onToken);
                    }
                } else {
                    z = false;
                }
                Timber.tag("ChatManager").d("onDataChange() checkAccountEmailExistInFirebase validUser = [" + z + "]");
                if (z) {
                    ChatManager.this.onUserReady();
                } else {
                    Timber.tag("ChatManager").d("proceedToRegisterUser() called with: userId = [" + str + "]");
                    PaaeRepository repository = PaaeRepository.getInstance();
                    // The fetch runs on the io scheduler and registerUser runs on the main thread;
                    // a failed fetch is only logged, and no user is written.
                    Single.create(emitter -> repository.fetchProfileData(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(perfil -> ChatManager.this.registerUser((Perfil) perfil), ChatManager::onRegisterProfileError);
                }
            }
        });
    }

    /**
     * A failed task or a null result stops here with a warning. Otherwise the token is written to
     * the user's device_token and handed to AuthManager, which registers it now or after the next
     * login.
     */
    public void handleToken(String str, Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Timber.tag("ChatManager").w(task.getException(), "getInstanceId failed");
            return;
        }
        InstanceIdResult result = task.getResult();
        if (result == null) {
            Timber.tag("ChatManager").w("getInstanceId failed: InstanceIdResult is null");
            return;
        }
        String str2 = result.getToken();
        Timber.tag("ChatManager").d("handleToken() tokenId = [" + str2 + "]");
        updateDeviceTokenInfo(str, str2);
        AuthManager.getInstance().setFirebaseTokenId(str2);
    }

    /**
     * Fetches the instance token first; onRegistrationToken then builds the ChatUser and writes
     * it.
     */
    public void registerUser(Perfil perfil) {
        Timber.tag("ChatManager").d("proceedToRegisterUser onSuccess() called with: perfil = [" + perfil + "]");
        Task<InstanceIdResult> tokenTask = FirebaseInstanceId.getInstance().getInstanceId();
        OnCompleteListener<InstanceIdResult> onToken = task -> onRegistrationToken(perfil, task);
        tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onToken);
    }

    /**
     * Same token checks as handleToken. The new ChatUser is written, and onUserReady runs only if
     * that write succeeds.
     */
    public void onRegistrationToken(Perfil perfil, Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Timber.tag("ChatManager").w(task.getException(), "getInstanceId failed");
            return;
        }
        InstanceIdResult result = task.getResult();
        if (result == null) {
            Timber.tag("ChatManager").w("getInstanceId failed: InstanceIdResult is null");
            return;
        }
        String tokenId = result.getToken();
        // The token goes to device_token first; the setValue below then replaces the whole node
        // with the ChatUser, which also carries the token.
        updateDeviceTokenInfo(getUserId(), tokenId);
        AuthManager.getInstance().setFirebaseTokenId(tokenId);
        String username = AuthManager.getInstance().username;
        // perfil.getFoto() fills two constructor arguments, and the username comes from
        // AuthManager rather than from the profile.
        ChatUser chatUser = new ChatUser(tokenId, perfil.getNome(), username, perfil.getFoto(), perfil.getFoto(), "normal", true);
        Task<Void> writeTask = getCurrentUserRef().setValue(chatUser);
        OnCompleteListener<Void> onWritten = completedWrite -> {
            if (completedWrite.isSuccessful()) {
                Timber.tag("ChatManager").d("addUserToFirebase success!");
                onUserReady();
            } else {
                Timber.tag("ChatManager").e("addUserToFirebase failed: task = [" + completedWrite + "]");
            }
        };
        writeTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onWritten);
    }

    public static void onRegisterProfileError(Throwable th) {
        Timber.tag("ChatManager").e("proceedToRegisterUser onError() called with: e = [" + th + "]");
    }

    /**
     * Sets online first, which needs userId; the single read of threads is handled by an
     * UnreadCountListener holding this manager.
     */
    public final void onUserReady() {
        Timber.tag("ChatManager").d("userIsReady() called");
        setOnline(true);
        // Create every reference (kept synced) before listening to the threads
        getUsersRef();
        getCurrentUserRef();
        getThreadsRef();
        getMessagesRef();
        getThreadsRef().addListenerForSingleValueEvent(new UnreadCountListener(this));
    }

    public void setOnline(boolean z) {
        // An empty or null userId makes this a logged no-op; otherwise the flag is written to
        // users/<userId>/online.
        if (TextUtils.isEmpty(this.userId)) {
            Timber.tag("ChatManager").e("changeUserOnlineStatus() invalid userId");
            return;
        }
        DatabaseReference n = getCurrentUserRef().child("online");
        n.setValue(z);
    }

    /**
     * Not cached: each call asks FirebaseDatabase for the root again.
     */
    public final DatabaseReference getRootRef() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * messages/<userId>, built once and marked keepSynced so Firebase keeps a local copy current;
     * getUsersRef and getThreadsRef follow the same pattern.
     */
    public DatabaseReference getMessagesRef() {
        if (this.messagesRef == null) {
            DatabaseReference n = getRootRef().child("messages").child(this.userId);
            this.messagesRef = n;
            n.keepSynced(true);
        }
        return this.messagesRef;
    }

    public DatabaseReference getUsersRef() {
        if (this.usersRef == null) {
            DatabaseReference n = getRootRef().child("users");
            this.usersRef = n;
            n.keepSynced(true);
        }
        return this.usersRef;
    }

    /**
     * Computes the id from AuthManager's username through md5Hex and caches it, so it stays fixed
     * if the username later changes; an empty result is recomputed on the next call.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(this.userId)) {
            this.userId = k.l.AppUtils.md5Hex(AuthManager.getInstance().username);
        }
        return this.userId;
    }

    public final DatabaseReference getThreadsRef() {
        if (this.threadsRef == null) {
            DatabaseReference n = getRootRef().child("threads").child(this.userId);
            this.threadsRef = n;
            n.keepSynced(true);
        }
        return this.threadsRef;
    }

    /**
     * Changes only the device_token child of the node from getCurrentUserRef; str is used only in
     * the log, and the outcome is only logged.
     */
    public void updateDeviceTokenInfo(String str, String str2) {
        Timber.tag("ChatManager").d("updateDeviceTokenInfo() called with: userId = [" + str + "], tokenId = [" + str2 + "]");
        HashMap hashMap = new HashMap();
        hashMap.put("device_token", str2);
        getCurrentUserRef().updateChildren(hashMap, (error, reference) -> {
            if (error == null) {
                Timber.tag("ChatManager").d("updateDeviceTokenInfo success, databaseReference = [" + String.valueOf(reference) + "]");
            } else {
                Timber.tag("ChatManager").e("updateDeviceTokenInfo error databaseError = [" + String.valueOf(error) + "], databaseReference = [" + String.valueOf(reference) + "]");
            }
        });
    }

    /**
     * Writes seen=z and a server timestamp to threads/<userId>/<str> in one multi-path update.
     * When z2 is true, the same map also goes to threads/<str>/<userId>. For example, userId u1,
     * str u2 and z2 true update threads/u1/u2 and threads/u2/u1 together.
     */
    public void updateThreadSeen(boolean z, boolean z2, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("seen", z);
        hashMap.put("time_stamp", ServerValue.TIMESTAMP);
        HashMap<String, Object> hashMap2 = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("threads/");
        sb.append(this.userId);
        sb.append("/");
        sb.append(str);
        hashMap2.put(sb.toString(), hashMap);
        if (z2) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("threads/");
            sb2.append(str);
            sb2.append("/");
            sb2.append(this.userId);
            hashMap2.put(sb2.toString(), hashMap);
        }
        getRootRef().updateChildren(hashMap2, null);
    }

    /**
     * Marks a counterpart's message as seen in the user's own copy,
     * messages/<userId>/<counterpart>/<key>/seen.
     */
    public void updateMessageIsSeenStatus(String key, String counterpartUserId) {
        getMessagesRef().child(counterpartUserId).child(key).child("seen").setValue(true);
    }

    /**
     * With a chat view attached, it is cast to ChatSingleFragment and shows a failure or success
     * toast, and the message input is emptied on success; without a view, only a failure is
     * logged.
     */
    public void onMessageSent(DatabaseError error, DatabaseReference reference) {
        ChatListener chatListener = this.chatView;
        if (chatListener != null) {
            ChatSingleFragment chatSingleFragment = (ChatSingleFragment) chatListener;
            if (error != null) {
                Toast.makeText(chatSingleFragment.v(), "Não foi possível enviar mensagem!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(chatSingleFragment.v(), "Mensagem enviada!", Toast.LENGTH_SHORT).show();
                chatSingleFragment.messageInput.setText("");
            }
        } else if (error != null) {
            Timber.tag("ChatManager").e("Cannot add message to database");
        }
    }

    /**
     * Counts pendingMessages down only on success; a failed write leaves the count unchanged.
     */
    public void onMessageWritten(DatabaseError error, DatabaseReference reference) {
        if (error == null) {
            this.pendingMessages.decrementAndGet();
        }
    }
}
