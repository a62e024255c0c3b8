/*
 * Sends requests through the NetworkManager singleton and checks what reaches the listeners. The
 * cases are a parsed response, a mapped error body, an expired token refreshed and the request
 * replayed, a refused refresh that clears the session, and a batch whose answers come back in one
 * map. Before each test the application is initialised, and a token pair for a fixed phone is
 * fetched from the admin endpoint and saved in UserSession, where the manager's requests then find
 * it. Callbacks fill an Answer, and await keeps idling the main looper until that answer is done.
 */
package com.zallalio.ayb.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.request.CustomerBalanceRequest;
import com.zallalio.ayb.request.EasemobUserRequest;
import com.zallalio.ayb.request.HomeConfigRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** Requests sent by NetworkManager to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    /**
     * The token pair saved before each test. The refresh test compares it with the session's token
     * to see that a new one replaced it.
     */
    private AuthDto auth;

    /** The server's admin endpoint for accounts and tokens. */
    private static JsonObject admin(String path, String form) throws Exception {
        // Always a form POST. Only the first line of the reply is read, so the admin answer must
        // fit on one line.
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-m.app.example/_admin/" + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream for error codes, so replies with codes of
        // 400 and up are read from the error stream.
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        return JsonParser.parseString(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine())
                .getAsJsonObject();
    }

    /**
     * Holder the listener callbacks fill in. done is set after response, error or map has been
     * stored, and it is the only field await polls.
     */
    private static final class Answer<T> {
        T response;
        NetworkManager.Error error;
        Map<?, ?> map;
        boolean done;
    }

    private static void await(Answer<?> answer) throws InterruptedException {
        // Up to 300 rounds, each running queued main-looper tasks and then sleeping 20 ms, about
        // six seconds of sleep in all. After that it fails with "no answer".
        for (int i = 0; i < 300 && !answer.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", answer.done);
    }

    private static <T> Answer<T> send(Object request) throws InterruptedException {
        final Answer<T> answer = new Answer<>();
        // The listener's type argument, chosen by the caller's Answer type, is the type the
        // response is read as.
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                answer.response = response;
                answer.error = error;
                answer.done = true;
            }
        });
        await(answer);
        return answer;
    }

    @Before
    public void signIn() throws Exception {
        ((AybApplication) RuntimeEnvironment.getApplication()).init();
        // Token pair for this phone. The balance assertions below expect this account's phone
        // back.
        JsonObject tokens = admin("tokens", "phone=13900000001").getAsJsonObject("data");
        auth = new AuthDto();
        auth.setAccess_token(tokens.get("access_token").getAsString());
        auth.setRefresh_token(tokens.get("refresh_token").getAsString());
        UserSession.saveAuthDto(auth);
    }

    @Test
    public void answerIsParsedIntoTheResponseClass() throws Exception {
        Answer<EasemobUserRequest.EasemobUserEntity> answer = send(new EasemobUserRequest());
        assertNull(answer.error);
        assertTrue(answer.response.user.startsWith("ayb_"));
        assertNotNull(answer.response.passwd);
    }

    @Test
    public void errorBodyReachesTheListenerMapped() throws Exception {
        // This request gets an error body from the server. The listener receives a null response
        // and an error carrying the body's code, 404.
        Answer<Object> answer = send(new HomeConfigRequest());
        assertNull(answer.response);
        assertEquals(404, answer.error.errorInfo.code);
        // getErrorMessage gives the message taken from the error body.
        assertEquals(answer.error.errorInfo.message, answer.error.getErrorMessage());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
        // Expires the saved access token on the server, so the next request meets the 401 that
        // starts a refresh.
        admin("tokens/expire", "access_token=" + auth.getAccess_token());
        Answer<UserDto> answer = send(new CustomerBalanceRequest());
        assertNull(answer.error);
        assertEquals("13900000001", answer.response.getCust().getPhone());
        // The refresh stored a new access token in the session, different from the one signIn
        // saved.
        assertNotEquals(auth.getAccess_token(), UserSession.getAuthDto().getAccess_token());

        // The new token expires too: the next 401 refreshes again.
        admin("tokens/expire", "access_token=" + UserSession.getAuthDto().getAccess_token());
        assertNull(send(new EasemobUserRequest()).error);
    }

    @Test
    public void failedRefreshClearsTheSession() throws Exception {
        // Neither token is known to the server, so the 401 is followed by a refresh that fails.
        AuthDto bad = new AuthDto();
        bad.setAccess_token("unknown");
        bad.setRefresh_token("unknown");
        UserSession.saveAuthDto(bad);
        Answer<UserDto> answer = send(new CustomerBalanceRequest());
        assertNotNull(answer.error);
        // After the failed refresh the session holds no auth at all.
        assertNull(UserSession.getAuthDto());
    }

    @Test
    public void assembledRequestsGetTheirOwnAnswers() throws Exception {
        EasemobUserRequest easemob = new EasemobUserRequest();
        CustomerBalanceRequest balance = new CustomerBalanceRequest();
        final Answer<Object> answer = new Answer<>();
        // Both requests go out as one batch. The single callback's map is keyed by the request
        // objects themselves, so each answer is looked up with the very instance that was sent.
        NetworkManager.getInstance().sendAssembleRequest(Arrays.asList(easemob, balance),
                new NetworkManager.OnAssembleResponseListener() {
                    @Override
                    public void onResponse(Map<?, ?> map, NetworkManager.Error error) {
                        answer.map = map;
                        answer.error = error;
                        answer.done = true;
                    }
                });
        await(answer);
        assertNull(answer.error);
        assertTrue(((EasemobUserRequest.EasemobUserEntity) answer.map.get(easemob)).user.startsWith("ayb_"));
        assertEquals("13900000001", ((UserDto) answer.map.get(balance)).getCust().getPhone());
    }
}
