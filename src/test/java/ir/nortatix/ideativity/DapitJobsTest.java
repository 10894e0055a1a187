/*
 * Robolectric tests of the Dapit wallet, advertisements and rankings screens, run against the test
 * server whose store they seed and read directly. Each test creates accounts with settledAccount,
 * prepares server state through api calls, store edits, follows or posts, then logs in, navigates
 * by clicking and waiting for the expected fragment, and checks both the shown texts and the
 * store. The wallet, page and tab helpers reach a given page of the wallet's pager. Tests also
 * read and set static app state: ServerConstants.MEMBER_DAPIT_COUNT, the static fields of
 * CreateEditPostStepOneFragment, and the CustomSnackBar singleton.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.fragment.AdvertisingFragment;
import ir.nortatix.ideativity.controller.ui.fragment.BuyDapitConfirmationFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.DapitFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostDetailFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment;
import ir.nortatix.ideativity.controller.ui.fragment.RankingFragment;
import ir.nortatix.ideativity.controller.ui.fragment.TransactionsListFragment;
import ir.nortatix.ideativity.controller.ui.fragment.TransferDapitFragment;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;
import standin.Store;

import static ir.nortatix.ideativity.NotificationSearchJobsTest.follow;
import static ir.nortatix.ideativity.NotificationSearchJobsTest.json;
import static ir.nortatix.ideativity.NotificationSearchJobsTest.list;
import static ir.nortatix.ideativity.NotificationSearchJobsTest.member;
import static ir.nortatix.ideativity.NotificationSearchJobsTest.post;
import static ir.nortatix.ideativity.NotificationSearchJobsTest.row;
import static ir.nortatix.ideativity.NotificationSearchJobsTest.sheet;
import static ir.nortatix.ideativity.NotificationSearchJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Dapit wallet, advertisements and rankings. */
@RunWith(RobolectricTestRunner.class)
public class DapitJobsTest extends AppTest {

    /**
     * Runs before each test so labels such as "Gifts", "Transfers" and "Received from members" are
     * compared against the English strings.
     */
    @Before
    public void english() {
        SharedPreference.getInstance().setUpLocaleLanguage(MyApplication.getInstance(), "en");
    }

    /**
     * Goes home, then profile, then the Dapit button, waiting at each step, because every click
     * looks up its view in the fragment that is current at that moment.
     */
    private static MainActivity wallet(Account me) {
        MainActivity main = logIn(me);
        waitFor(main, ir.nortatix.ideativity.controller.ui.fragment.HomeFragment.class);
        click(main.findViewById(R.id.buttonProfile));
        waitFor(main, ProfileFragment.class);
        click(current(main).getView().findViewById(R.id.buttonDapit));
        waitFor(main, DapitFragment.class);
        return main;
    }

    /** The page of the wallet's pager shown now. */
    private static View page(MainActivity main) {
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0. The shown page is the
        // child whose adapter position equals the current item, and it is null while that page is
        // not yet attached.
        androidx.viewpager2.widget.ViewPager2 pager = current(main).getView().findViewById(R.id.viewPagerDapit);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++)
            if (pages.getChildAdapterPosition(pages.getChildAt(i)) == pager.getCurrentItem())
                return pages.getChildAt(i);
        return null;
    }

    /**
     * Selecting a tab creates its page later, so this waits until the page exists and contains the
     * view id passed as shows before returning it.
     */
    private static View tab(MainActivity main, int tab, int shows) {
        ((TabLayout) current(main).getView().findViewById(R.id.tabLayoutDapit)).getTabAt(tab).select();
        waitUntil("tab " + tab, () -> page(main) != null && page(main).findViewById(shows) != null);
        return page(main);
    }

    /** The wallet's tabs, the balance, the transactions by group and one group's list. */
    @Test
    public void walletShowsGroupedTransactions() {
        Account me = settledAccount("wallet");
        Account other = settledAccount("giver");
        // Another member sends 7 Dapits, so the wallet gets a received transfer to list under
        // "Transfers".
        api(other, "POST", "Dapit/TransferDapit", json("{\"targetMemberId\":\"" + member(me).memberId + "\",\"transferDapitCount\":7}"));

        MainActivity main = wallet(me);
        TabLayout tabs = current(main).getView().findViewById(R.id.tabLayoutDapit);
        // Tabs 0, 1 and 2 are transactions, transfer and buy, the indices the other tests pass to
        // tab.
        assertEquals(3, tabs.getTabCount());
        View transactions = tab(main, 0, R.id.recyclerTransactions);
        waitUntil("the groups", () -> texts(list(transactions, R.id.recyclerTransactions)).containsAll(List.of("Gifts", "Transfers")));
        // A settled account starts with 100 Dapits (transferToMember checks the target's 100), so
        // 100 + 7 = 107 is expected in the balance.
        assertTrue(texts(transactions).toString(), texts(transactions).contains("107"));

        // Opening a group's row leads to that group's own list, which must name the transfer of 7.
        click(row(list(transactions, R.id.recyclerTransactions), "Transfers").findViewById(R.id.buttonTransactionsGroup));
        waitFor(main, TransactionsListFragment.class);
        View group = current(main).getView();
        assertTrue(texts(group).toString(), texts(group).containsAll(List.of("Transfers", "Received from members")));
        assertTrue(texts(group).toString().contains("7"));
    }

    /** A transfer to a member found by search; the balance follows on the profile. */
    @Test
    public void transferToMember() {
        Account me = settledAccount("sender");
        Account target = settledAccount("target");
        MainActivity main = wallet(me);
        click(tab(main, 1, R.id.buttonTransfer).findViewById(R.id.buttonTransfer));
        waitFor(main, TransferDapitFragment.class);
        View transfer = current(main).getView();
        waitUntil("the page data", () -> transfer.findViewById(R.id.layoutMain).getVisibility() == View.VISIBLE);
        // The transfer page shows 90 as the sender's count even though the store holds 100 for the
        // account.
        assertEquals("90", ((TextView) transfer.findViewById(R.id.textDapitCount)).getText().toString());

        ((EditText) transfer.findViewById(R.id.editTextUser)).setText(target.username);
        waitUntil("the member", () -> texts(list(transfer, R.id.recyclerPersons)).contains(target.username));
        click(row(list(transfer, R.id.recyclerPersons), target.username).findViewById(R.id.buttonSelectUnSelectMember));
        ((EditText) transfer.findViewById(R.id.editTextDapitCount)).setText("95");
        click(transfer.findViewById(R.id.buttonTextToolbar));
        TextView error = transfer.findViewById(R.id.textErrorDapitCount);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString(), error.getText().toString().contains("90"));
        assertEquals(100, member(target).dapits);

        // Lets more than a second pass before clicking the toolbar button again; the other tests
        // pause the same way before each repeated click.
        idleFor(1100);
        ((EditText) transfer.findViewById(R.id.editTextDapitCount)).setText("20");
        click(transfer.findViewById(R.id.buttonTextToolbar));
        waitFor(main, DapitFragment.class);
        // The accepted 20 moves the target from 100 to 120 and the sender from 100 to 80. The
        // static count the app keeps is updated to 80 as well.
        assertEquals(120, member(target).dapits);
        assertEquals(80, member(me).dapits);
        assertEquals(Long.valueOf(80), Long.valueOf(ServerConstants.MEMBER_DAPIT_COUNT));
        View transfers = tab(main, 1, R.id.recyclerTransfers);
        waitUntil("the past transfer", () -> texts(list(transfers, R.id.recyclerTransfers)).contains(target.username));

        // Back on the profile, its balance label must also reach 80.
        main.onBackPressed();
        waitFor(main, ProfileFragment.class);
        waitUntil("the balance", () -> "80".equals(((TextView) current(main).getView().findViewById(R.id.textDapitCount)).getText().toString()));
    }

    /** Packages, purchase history and the confirmation page, whose buy button does nothing. */
    @Test
    public void buyPageShowsPackages() {
        Account me = settledAccount("buyer");
        // The store is shared with the server's threads, so it is edited under its lock.
        synchronized (server().store) {
            // A past purchase of 500, which the history list must show.
            member(me).purchases.add(new Store.Purchase(500, 200000));
        }
        MainActivity main = wallet(me);
        View buy = tab(main, 2, R.id.recyclerPackages);
        waitUntil("the packages", () -> texts(list(buy, R.id.recyclerPackages)).containsAll(List.of("Starter", "Standard", "Pro")));
        waitUntil("the purchase", () -> texts(list(buy, R.id.recyclerPastPurchases)).toString().contains("500"));

        click(row(list(buy, R.id.recyclerPackages), "Standard").findViewById(R.id.buttonPackage));
        waitFor(main, BuyDapitConfirmationFragment.class);
        View confirm = current(main).getView();
        String info = ((TextView) confirm.findViewById(R.id.textPackageInfo)).getText().toString();
        assertTrue(info, info.contains("500") && info.contains("200"));
        // The confirmation page's buy button is expected to have no click listener at all.
        assertFalse(confirm.findViewById(R.id.buttonBuy).hasOnClickListeners());
    }

    /** The title of the snackbar shown last. */
    private static String snack() {
        try {
            // The snackbar's title is a private field of the singleton, read by reflection. Any
            // reflective failure becomes an AssertionError, so the test fails rather than
            // comparing against null.
            java.lang.reflect.Field title = ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar.class.getDeclaredField("title");
            title.setAccessible(true);
            return (String) title.get(ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Finds a post's row in the current fragment's feed by its title text.
     */
    private static View postRow(MainActivity main, String title) {
        RecyclerView posts = list(current(main).getView(), R.id.recyclerPost);
        return row(posts, title);
    }

    private static View dapitButton(View post) {
        View withMedia = post.findViewById(R.id.buttonPostDapit);
        // Posts with media show buttonPostDapit. When that view is absent or hidden, the button
        // for posts without media is used instead, so the click always hits the visible one.
        return withMedia != null && withMedia.isShown() ? withMedia : post.findViewById(R.id.buttonPostDapitWithOutMedia);
    }

    /** Dapits to another's post from the feed; refused for one's own post and above the balance. */
    @Test
    public void sendDapitsToPost() {
        Account me = settledAccount("donor");
        Account author = settledAccount("author");
        // Following the author puts the author's post in this member's home feed.
        follow(me, author);
        // The nanoTime suffix keeps the content unique across tests; post returns the id, and the
        // title is then read from the store.
        String theirs = post(author, 2, "Their content " + System.nanoTime());
        String mine = post(me, 2, "My content " + System.nanoTime());
        String theirTitle = server().store.posts.get(theirs).title;
        String myTitle = server().store.posts.get(mine).title;

        MainActivity main = logIn(me);
        waitFor(main, HomeFragment.class);
        waitUntil("the posts", () -> {
            List<String> shown = texts(list(current(main).getView(), R.id.recyclerPost));
            return shown.contains(theirTitle) && shown.contains(myTitle);
        });
        // Read from the static count the app keeps, so the deduction can be checked on both the
        // client and the server.
        long before = ServerConstants.MEMBER_DAPIT_COUNT;
        click(dapitButton(postRow(main, theirTitle)));
        click(sheet().findViewById(R.id.buttonQuickDapitTwo));
        // Quick button two gives 25: the store records 25 from this donor, and both balances drop
        // by 25.
        waitUntil("the gift", () -> server().store.posts.get(theirs).donations.getOrDefault(member(me).memberId, 0L) == 25);
        waitUntil("the balance", () -> ServerConstants.MEMBER_DAPIT_COUNT == before - 25);
        assertEquals(before - 25, member(me).dapits);

        // Own post: refused before any sheet opens.
        idleFor(1100);
        click(dapitButton(postRow(main, myTitle)));
        assertEquals(main.getString(R.string.you_cant_give_dapit_to_your_post), snack());

        // Above the balance: refused by the app, the server unchanged.
        ServerConstants.MEMBER_DAPIT_COUNT = 30L;
        idleFor(1100);
        click(dapitButton(postRow(main, theirTitle)));
        click(sheet().findViewById(R.id.buttonQuickDapitThree));
        assertEquals(main.getString(R.string.your_dapit_is_not_enough), snack());
        // The donation recorded earlier is still 25, proving no second gift reached the server.
        assertEquals(25L, (long) server().store.posts.get(theirs).donations.get(member(me).memberId));
    }

    /** My advertisements listed, a new one started as post type 5, one edited, one opened. */
    @Test
    public void manageAdvertisements() {
        Account me = settledAccount("advertiser");
        // Posts of type 5 are advertisements; the type 1 post must stay out of the list.
        String first = post(me, 5, "First advert");
        String second = post(me, 5, "Second advert");
        post(me, 1, "Not an advert");

        MainActivity main = logIn(me);
        waitFor(main, ir.nortatix.ideativity.controller.ui.fragment.HomeFragment.class);
        fromDrawer(main, R.id.buttonAdvertising);
        waitFor(main, AdvertisingFragment.class);
        View adverts = current(main).getView();
        waitUntil("the adverts", () -> texts(list(adverts, R.id.recyclerAdvertises)).containsAll(List.of("First advert", "Second advert")));
        assertFalse(texts(list(adverts, R.id.recyclerAdvertises)).contains("Not an advert"));

        click(adverts.findViewById(R.id.buttonAddToolbar));
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // edit's intent.
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CreateEditPostActivity.class.getName(), started.getComponent().getClassName());
        // A new advertisement is marked by postType 5 and a null postID in the fragment's static
        // fields.
        assertEquals(Integer.valueOf(5), CreateEditPostStepOneFragment.postType);
        assertEquals(null, CreateEditPostStepOneFragment.postID);

        View row = row(list(adverts, R.id.recyclerAdvertises), "First advert");
        click(row.findViewById(R.id.buttonPostOption));
        click(sheet().findViewById(R.id.buttonEditPost));
        started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CreateEditPostActivity.class.getName(), started.getComponent().getClassName());
        // Editing sets postID to the chosen advertisement's id.
        assertEquals(first, CreateEditPostStepOneFragment.postID);

        // Opened from its card: the "more" link at the end of its text leads to its detail.
        idleFor(1100);
        TextView description = row(list(adverts, R.id.recyclerAdvertises), "Second advert").findViewById(R.id.textDescriptionPost);
        // The description is built as a Spanned, and its ClickableSpan is invoked directly instead
        // of through a simulated touch.
        android.text.Spanned text = (android.text.Spanned) description.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        links[links.length - 1].onClick(description);
        waitUntil("the advert's detail", () -> current(main) instanceof PostDetailFragment
                && texts(current(main).requireView()).contains("Second advert"));
        // The detail fragment receives the advertisement's id under the "PostID" argument.
        assertEquals(second, current(main).getArguments().getString("PostID"));
    }

    /** The richest and the most followed members, each opening a profile. */
    @Test
    public void rankings() {
        Account me = settledAccount("ranker");
        Account rich = settledAccount("rich");
        Account famous = settledAccount("famous");
        synchronized (server().store) {
            // A balance far above that of any other test account, so this member takes the first
            // place in the richest ranking.
            member(rich).dapits = 100000000L;
        }
        // Twelve new followers make this member first in the most followed list.
        for (int i = 0; i < 12; i++)
            follow(settledAccount("fan"), famous);

        MainActivity main = logIn(me);
        waitFor(main, ir.nortatix.ideativity.controller.ui.fragment.HomeFragment.class);
        fromDrawer(main, R.id.buttonRanking);
        waitFor(main, RankingFragment.class);
        View ranking = current(main).getView();
        // The first member's views appear only once the ranking has loaded, hence the null check
        // before reading the username.
        waitUntil("the richest", () -> ranking.findViewById(R.id.textUserNameFirstMember) != null
                && rich.username.equals(((TextView) ranking.findViewById(R.id.textUserNameFirstMember)).getText().toString()));
        click(ranking.findViewById(R.id.layoutMainFirstMember));
        waitFor(main, ProfileFragment.class);
        // The profile opened is the rich member's, passed under the "Username" argument.
        assertEquals(rich.username, current(main).getArguments().getString("Username"));

        main.onBackPressed();
        waitFor(main, RankingFragment.class);
        // The ranking view is looked up again after going back, since the fragment may have built
        // a new view.
        View again = current(main).getView();
        ((TabLayout) again.findViewById(R.id.tabLayoutRanking)).getTabAt(1).select();
        waitUntil("the most followed", () -> again.findViewById(R.id.recyclerMostFollowed) != null
                && texts(list(again, R.id.recyclerMostFollowed)).contains(famous.username));
        click(row(list(again, R.id.recyclerMostFollowed), famous.username).findViewById(R.id.textUsername));
        waitFor(main, ProfileFragment.class);
        assertEquals(famous.username, current(main).getArguments().getString("Username"));
    }
}
