/*
 * Launches straight into a post link and gathers visible texts before and after scrolling the
 * thread to its end. It checks the post's author line, its body and the first comment, then
 * scrolls to position 2 to see the second comment. Last, it checks that the server log holds the
 * thread request for this post.
 */
package app.social.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/** Opening a post (a post://<id> link) shows the post and its comments from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {
    @Test
    public void postLinkShowsThePostAndItsComments() throws Exception {
        Launcher launcher = Launcher.launch("post://p1");

        List<String> texts = launcher.visibleTexts();
        // the full-width post and its comments run past the screen's end: scrolled there, the last comment shows
        RecyclerView thread = (RecyclerView) launcher.rows().get(0);
        thread.scrollToPosition(thread.getAdapter().getItemCount() - 1);
        launcher.settle(2000);
        // Texts from both scroll positions are merged, so an item seen only before or only after
        // the scroll still counts.
        texts.addAll(launcher.visibleTexts());
        assertEquals(launcher.describe(), "app.social.detail.PostFragment", launcher.fragments().get(0));
        // stubs/server/data/posts.json: post p1 by Maria Lopez (maria) and its two comments
        assertTrue(launcher.describe(), texts.contains("Post by Maria Lopez"));
        assertTrue(launcher.describe(), texts.contains("Just watched Ocean Run. That crossing at dawn is unreal."));
        assertTrue(launcher.describe(), texts.contains("The last ten minutes had me holding my breath."));
        // the thread's second comment (after the post and the first), scrolled to
        ((RecyclerView) launcher.rows().get(0)).scrollToPosition(2);
        launcher.settle(3000);
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Same here! Who else wants a sequel?"));
        // The query pair section_id=post_thread&id=p1 shows the thread was fetched for this post.
        assertTrue(Launcher.server().requests().stream().anyMatch(r -> r.contains("section_id=post_thread&id=p1")));
    }
}
