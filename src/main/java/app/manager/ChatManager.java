package app.manager;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import d.b0.t;

import e.i.a.d.k.j_2;
import e.i.b.j.c0.a.a0;
import e.i.b.j.c0.a.g_2;
import e.i.b.j.d0.c0;
import e.i.b.j.d0.x;
import e.i.b.j.o_2;
import e.i.b.m.d_2;
import e.i.b.m.e_2;
import e.i.b.m.f_2;
import e.i.b.m.i_2;
import e.i.b.r.v;

import h.b.l_2;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.data.action.PaaeRepository;
import app.support.AppExecutors;
import app.chat.ChatListener;
import app.chat.ChatSingleFragment;

import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.firebase.ChatUser;
import pt.fenbevio.paae.data.model.Perfil;

/**
 * Process-wide chat state: the signed-in user id and the cached database references for users,
 * threads and messages.
 */
public class ChatManager {
    public static final Object LOCK = new Object();
    public static volatile ChatManager instance;
    public ChatListener chatView;
    public f_2 currentUserRef;
    public FirebaseAuth firebaseAuth;
    public long lastSeenTime;
    public f_2 messagesRef;
    /**
     * Reduced by one on each successful message write.
     */
    public final AtomicLong pendingMessages = new AtomicLong(0L);
    public f_2 threadsRef;
    public String userId;
    public f_2 usersRef;

    /**
     * Built from userId at first use and then cached, so a later change to userId does not move
     * it.
     */
    public final f_2 getCurrentUserRef() {
        if (this.currentUserRef == null) {
            this.currentUserRef = getUsersRef().n(this.userId);
        }
        return this.currentUserRef;
    }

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

    public ChatManager() {
        q.a.a.a("ChatManager").a("ChatManager() called");
        AppExecutors.getInstance();
        // The app must be initialised before FirebaseAuth.getInstance is called on the next line.
        FirebaseApp.f(App.context);
        this.firebaseAuth = FirebaseAuth.getInstance();
        String userId2 = getUserId();
        q.a.a.a("ChatManager").a("handleFirebaseAuth() called with: userId = [" + userId2 + "]");
        if (this.firebaseAuth.f == null) {
            q.a.a.a("ChatManager").a("handleFirebaseAuth() user null");
            // No signed-in user: sign in first, then check the account
            FirebaseAuth auth = this.firebaseAuth;
            o_2 currentUser = auth.f;
            e.i.a.d.k.h_2 signInTask;
            if (currentUser != null && currentUser.e()) {
                c0 user = (c0) auth.f;
                user.m = false;
                signInTask = e.i.a.d.d.r.h_2.w(new x(user));
            } else {
                g_2 api = auth.e_3;
                FirebaseApp firebaseApp = auth.a_5;
                FirebaseAuth.c_2 resultCallback = auth.new c_2();
                String requestParam = auth.h;
                e.i.b.j.c0.a.w0 request = new a0(requestParam);
                request.c(firebaseApp);
                request.f(resultCallback);
                signInTask = api.e(api.d(request), request);
            }
            // The account check runs when the sign-in task completes, whether it succeeded or not.
            e.i.a.d.k.c_2 onComplete = completedTask -> checkAccountEmailExists(userId2);
            ((e.i.a.d.k.e0) signInTask).b(j_2.a, onComplete);
        } else {
            checkAccountEmailExists(userId2);
        }
    }

    /**
     * Reads the user node. A valid stored ChatUser refreshes the device token and marks the user
     * ready. A missing or invalid one triggers a profile fetch and registration.
     */
    public final void checkAccountEmailExists(String str) {
        q.a.a.a("ChatManager").a("checkAccountEmailExistInFirebase() called with: userId = [" + str + "]");
        getCurrentUserRef().c(new e.i.b.m.t() {
            @Override
            public void c(d_2 databaseError) {
                // A cancelled read is only logged; neither onUserReady nor registration follows.
                q.a.a.a("ChatManager").b("onCancelled() called with: databaseError = [" + databaseError + "]");
            }

            @Override
            public void p(e.i.b.m.c_2 dataSnapshot) {
                q.a.a.a("ChatManager").a("onDataChange() checkAccountEmailExistInFirebase called with: dataSnapshot = [" + dataSnapshot + "]");
                boolean z;
                if (dataSnapshot.a()) {
                    ChatUser chatUser = e.i.b.m.x.z0.o.a.b(dataSnapshot.a_5.d_5.getValue(), ChatUser.class);
                    // A node that exists but does not map to a valid ChatUser is handled like a
                    // missing one and registered again.
                    z = chatUser != null && chatUser.isValid();
                    if (z) {
                        ChatManager manager = ChatManager.this;
                        q.a.a.a("ChatManager").a("handleToken() called with: chatUser = [" + chatUser + "], userId = [" + str + "]");
                        e.i.a.d.k.h_2<v> tokenTask = FirebaseInstanceId.g().h();
                        e.i.a.d.k.c_2 onToken = task -> manager.handleToken2(str, task);
                        ((e.i.a.d.k.e0) tokenTask).b(j_2.a, onToken);
                    }
                } else {
                    z = false;
                }
                q.a.a.a("ChatManager").a("onDataChange() checkAccountEmailExistInFirebase validUser = [" + z + "]");
                if (z) {
                    ChatManager.this.onUserReady();
                } else {
                    q.a.a.a("ChatManager").a("proceedToRegisterUser() called with: userId = [" + str + "]");
                    PaaeRepository repository = PaaeRepository.getInstance();
                    l_2.b(emitter -> repository.fetchProfileData(emitter)).i(h.b.v.a.c).e(h.b.q.a.a.a())
                            .g(perfil -> ChatManager.this.registerUser((Perfil) perfil), ChatManager::onRegisterProfileError);
                }
            }
        });
    }

    public void handleToken2(String str, e.i.a.d.k.h_2 h_2Var) {
        // A failed task or a null result ends here, and neither the device token nor AuthManager
        // is updated.
        if (!h_2Var.k()) {
            q.a.a.a("ChatManager").f(h_2Var.h(), "getInstanceId failed");
            return;
        }
        v vVar = (v) h_2Var.i();
        if (vVar == null) {
            q.a.a.a("ChatManager").e("getInstanceId failed: InstanceIdResult is null");
            return;
        }
        String str2 = vVar.a();
        q.a.a.a("ChatManager").a("handleToken() tokenId = [" + str2 + "]");
        // The token is written to the chat user node before AuthManager gets it; AuthManager then
        // registers it or waits for login.
        updateDeviceTokenInfo2(str, str2);
        AuthManager.getInstance().setFirebaseTokenId2(str2);
    }

    public void registerUser(Perfil perfil) {
        q.a.a.a("ChatManager").a("proceedToRegisterUser onSuccess() called with: perfil = [" + perfil + "]");
        e.i.a.d.k.h_2<v> tokenTask = FirebaseInstanceId.g().h();
        e.i.a.d.k.c_2 onToken = task -> onRegistrationToken(perfil, task);
        ((e.i.a.d.k.e0) tokenTask).b(j_2.a, onToken);
    }

    /**
     * Same token checks as handleToken2. The new ChatUser is written, and onUserReady runs only if
     * that write succeeds.
     */
    public void onRegistrationToken(Perfil perfil, e.i.a.d.k.h_2 h_2Var) {
        if (!h_2Var.k()) {
            q.a.a.a("ChatManager").f(h_2Var.h(), "getInstanceId failed");
            return;
        }
        v vVar = (v) h_2Var.i();
        if (vVar == null) {
            q.a.a.a("ChatManager").e("getInstanceId failed: InstanceIdResult is null");
            return;
        }
        String tokenId = vVar.a();
        updateDeviceTokenInfo2(getUserId(), tokenId);
        AuthManager.getInstance().setFirebaseTokenId2(tokenId);
        // Taken from the AuthManager session, so it is null after clearCredentials.
        String username = AuthManager.getInstance().username;
        ChatUser chatUser = new ChatUser(tokenId, perfil.getNome(), username, perfil.getFoto(), perfil.getFoto(), "normal", true);
        e.i.a.d.k.h_2<Void> writeTask = getCurrentUserRef().p(chatUser);
        e.i.a.d.k.c_2 onWritten = completedWrite -> {
            if (completedWrite.k()) {
                q.a.a.a("ChatManager").a("addUserToFirebase success!");
                onUserReady();
            } else {
                q.a.a.a("ChatManager").b("addUserToFirebase failed: task = [" + completedWrite + "]");
            }
        };
        ((e.i.a.d.k.e0<Void>) writeTask).b(j_2.a, onWritten);
    }

    public static void onRegisterProfileError(Throwable th) {
        q.a.a.a("ChatManager").b("proceedToRegisterUser onError() called with: e = [" + th + "]");
    }

    /**
     * Reached only after the chat user has been confirmed or written.
     */
    public final void onUserReady() {
        q.a.a.a("ChatManager").a("userIsReady() called");
        setOnline(true);
        // Create every reference (kept synced) before listening to the threads
        getUsersRef();
        getCurrentUserRef();
        getThreadsRef();
        getMessagesRef();
        getThreadsRef().c(new UnreadCountListener(this));
    }

    public void setOnline(boolean z) {
        // Without a userId nothing is written, so the online flag stays as it was.
        if (TextUtils.isEmpty(this.userId)) {
            q.a.a.a("ChatManager").b("changeUserOnlineStatus() invalid userId");
            return;
        }
        f_2 n = getCurrentUserRef().n("online");
        n.q(z, e.i.a.d.d.r.h_2.a0(n.b_3, null), null);
    }

    /**
     * Looks up the database for the default app's URL on every call. The URL must be non-empty and
     * point to the root; a path such as /chat is rejected.
     */
    public final f_2 getRootRef() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        if (firebaseApp == null) {
            throw new e_2("You must call FirebaseApp.initialize() first.");
        }
        firebaseApp.a();
        String databaseUrl = firebaseApp.c.c;
        i_2 database;
        synchronized (i_2.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new e_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            t.s(firebaseApp, "Provided FirebaseApp must not be null.");
            firebaseApp.a();
            e.i.b.m.j_2 component = firebaseApp.d_5.a(e.i.b.m.j_2.class);
            t.s(component, "Firebase Database component is not present.");
            e.i.b.m.x.z0.g_2 parsedUrl = e.i.b.m.x.z0.m_2.e(databaseUrl);
            if (!parsedUrl.b.isEmpty()) {
                throw new e_2("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            database = component.a(parsedUrl.a);
        }
        // Created at most once, under the instance lock, so callers running at the same time share
        // it.
        synchronized (database) {
            if (database.c == null) {
                database.c = e.i.b.m.x.a0.a(database.b, database.a, database);
            }
        }
        return new f_2(database.c, e.i.b.m.x.m_2.g);
    }

    public f_2 getMessagesRef() {
        if (this.messagesRef == null) {
            // Path messages/<userId>, e.g. messages/u1. It is cached, so it keeps the userId from
            // its first call.
            f_2 n = getRootRef().n("messages").n(this.userId);
            this.messagesRef = n;
            n.f(true);
        }
        return this.messagesRef;
    }

    public f_2 getUsersRef() {
        if (this.usersRef == null) {
            f_2 n = getRootRef().n("users");
            this.usersRef = n;
            n.f(true);
        }
        return this.usersRef;
    }

    public String getUserId() {
        // Derived from the AuthManager username only while userId is empty; once set it is kept,
        // even after logout.
        if (TextUtils.isEmpty(this.userId)) {
            this.userId = k.l.g_2.H(AuthManager.getInstance().username);
        }
        return this.userId;
    }

    public final f_2 getThreadsRef() {
        if (this.threadsRef == null) {
            f_2 n = getRootRef().n("threads").n(this.userId);
            this.threadsRef = n;
            n.f(true);
        }
        return this.threadsRef;
    }

    /**
     * Writes the token under device_token; logout writes an empty string here. Errors are only
     * logged.
     */
    public void updateDeviceTokenInfo2(String str, String str2) {
        q.a.a.a("ChatManager").a("updateDeviceTokenInfo() called with: userId = [" + str + "], tokenId = [" + str2 + "]");
        HashMap hashMap = new HashMap();
        hashMap.put("device_token", str2);
        getCurrentUserRef().r(hashMap, (d_2Var, f_2Var) -> {
            if (d_2Var == null) {
                q.a.a.a("ChatManager").a("updateDeviceTokenInfo success, databaseReference = [" + String.valueOf(f_2Var) + "]");
            } else {
                q.a.a.a("ChatManager").b("updateDeviceTokenInfo error databaseError = [" + String.valueOf(d_2Var) + "], databaseReference = [" + String.valueOf(f_2Var) + "]");
            }
        });
    }

    /**
     * For userId "a" and str "b", writes threads/a/b, and also threads/b/a when z2 is true. Both
     * get the same seen and time_stamp values in one call on the root.
     */
    public void updateThreadSeen(boolean z, boolean z2, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("seen", z);
        hashMap.put("time_stamp", e.i.b.m.o_2.a);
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
        getRootRef().r(hashMap2, null);
    }

    /**
     * With a chat view open, a toast is shown for either outcome and the input is cleared on
     * success. Without one, only failures are logged.
     */
    public void onMessageSent(d_2 d_2Var, f_2 f_2Var) {
        ChatListener chatListener = this.chatView;
        if (chatListener != null) {
            ChatSingleFragment chatSingleFragment = (ChatSingleFragment) chatListener;
            if (d_2Var != null) {
                Toast.makeText(chatSingleFragment.v(), "Não foi possível enviar mensagem!", 0).show();
            } else {
                Toast.makeText(chatSingleFragment.v(), "Mensagem enviada!", 0).show();
                chatSingleFragment.messageInput.setText("");
            }
        } else if (d_2Var != null) {
            q.a.a.a("ChatManager").b("Cannot add message to database");
        }
    }

    public void onMessageWritten(d_2 d_2Var, f_2 f_2Var) {
        // Only successful writes lower the count; failed ones leave it unchanged.
        if (d_2Var == null) {
            this.pendingMessages.decrementAndGet();
        }
    }
}
