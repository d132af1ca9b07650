/*
 * Checks, against the test server's seeded data, three behaviours the app's screens build on: the
 * comment presenter's paging (first page, next page, reload), how RxHelper.handleResult turns a
 * failed reply into an AradException, and how UserSelectionSpec.init fills the grade and subject
 * lists. Each test starts a request and then waits through AppTestCase.waitFor, because the
 * replies are delivered on the main looper.
 */
package com.norrolio.arad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l4_bottom_tab.AppTestCase;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.norrolio.l4_bottom_tab.mvp.contract.CommentContract;
import com.norrolio.l4_bottom_tab.mvp.model.CommentModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.CommentPresenterImpl;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.TestObserver;

/** The rules every job rests on: paging, the envelope's failures, the grade and subject lists. */
public class BaseRulesTest extends AppTestCase {

    /** Records what the load-more presenter hands its view. */
    static class PageView implements CommentContract.View {
        /**
         * One entry per loadDataComplete call. Each entry is a copy, so a recorded page keeps its
         * size even if the presenter later changes the list it passed.
         */
        final List<List<Comment>> pages = new ArrayList<>();
        /**
         * The last content-loading callback seen, as one word.
         */
        String state;

        @Override public void loadDataComplete(List<Comment> list) { pages.add(new ArrayList<>(list)); }
        @Override public void showProgress() {}
        @Override public void hideProgress() {}
        @Override public void contentLoading() { state = "loading"; }
        @Override public void contentLoadingComplete() { state = "complete"; }
        @Override public void contentLoadingError() { state = "error"; }
        @Override public void contentLoadingEmpty() { state = "empty"; }
    }

    @Test
    public void pagesThroughTheCommentsToTheEnd() {
        JsonArray comments = server.data().getAsJsonArray("comments");
        // Twelve copies of the first seeded comment, each with its own id, attached to recording
        // r1 and given a distinct creation time from 00:00:10 to 00:00:21.
        for (int i = 0; i < 12; i++) {
            JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", "extra" + i);
            c.addProperty("recordingId", "r1");
            c.addProperty("createtime", "2000-01-01 00:00:" + (10 + i));
            comments.add(c);
        }
        CommentPresenterImpl presenter = new CommentPresenterImpl();
        PageView view = new PageView();
        presenter.attach(RuntimeEnvironment.getApplication(), view, new CommentModelImpl());
        Map<String, Object> params = new HashMap<>();
        // Type 0 with lessonId r1 selects the comments of recording r1, the recording the copies
        // were attached to.
        params.put("type", 0);
        params.put("lessonId", "r1");
        presenter.initLoadDataParams(params);

        presenter.loadDataFirst();
        waitFor(() -> view.pages.size() == 1);
        // The first page is expected to hold 10 comments and to leave more to load.
        assertEquals(10, view.pages.get(0).size());
        assertEquals("complete", view.state);
        assertTrue(presenter.hasMoreResults());

        presenter.loadDataNext();
        waitFor(() -> view.pages.size() == 2);
        // The test expects 15 comments for r1 in all: the 12 copies plus 3 seeded ones. The second
        // page therefore holds the remaining 5, and the presenter's list then has every one of
        // them.
        assertEquals(5, view.pages.get(1).size());
        assertEquals(15, presenter.getList().size());
        assertFalse(presenter.hasMoreResults());

        // Loading the first page again starts over: the list goes back to 10 instead of growing to
        // 25.
        presenter.loadDataFirst();
        waitFor(() -> view.pages.size() == 3);
        assertEquals(10, presenter.getList().size());
    }

    @Test
    public void anEnvelopeFailureArrivesAsAradExceptionWithTheServersMessage() {
        // No user is logged in, because AppTestCase resets the user. The server therefore answers
        // getUserInfo with a failed envelope, and handleResult is expected to raise it as an
        // AradException carrying the server's message.
        TestObserver<User> observer = API.getInstance(ApiService.class).getUserInfo()
                .compose(RxHelper.<User>handleResult()).test();
        waitFor(() -> observer.errorCount() == 1);
        observer.assertError(AradException.class);
        assertEquals("请先登录", observer.errors().get(0).getMessage());
    }

    @Test
    public void initFillsTheGradesAndSubjects() {
        UserSelectionSpec spec = UserSelectionSpec.getInstance();
        // The spec is a process-wide singleton, so the lists are emptied first to make sure init
        // fills them now.
        spec.getGrades().clear();
        spec.getCourses().clear();
        spec.init();
        // Both conditions are awaited: the spec must report prepared and the grades list must have
        // entries.
        waitFor(() -> spec.isOnPrepared() && !spec.getGrades().isEmpty());
        // Each seeded grade and subject should appear once, so the counts match the server data's
        // arrays.
        assertEquals(server.data().getAsJsonArray("grades").size(), spec.getGrades().size());
        assertEquals(server.data().getAsJsonArray("subjects").size(), spec.getCourses().size());
        assertNotNull(spec.getGrades().get(0).name);
    }
}
