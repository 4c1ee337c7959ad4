/*
 * Unit tests for the package's three statecharts and their links, driven directly through
 * framework threads. One test serves a thread's queue and lets the startup login exchange run on
 * its own. Another leaves the queue unserved and hands events to each chart by hand to walk a full
 * search round, checking which events each chart rejects. The remaining tests check timeout
 * delivery and cancellation, the setters that keep both ends of a link, and reflective field
 * reading. Default_pkgClass exposes its instances through static fields, so tests read them right
 * after constructing it.
 */
package Default;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.rhapsody.oxf.RiJEvent;
import com.ibm.rational.rhapsody.oxf.RiJThread;
import com.ibm.rational.rhapsody.oxf.states.RiJStateReactive;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;

class DefaultPackageTest {

  /**
   * Runs the event loop on a daemon thread so that a failing test cannot keep the JVM alive;
   * callers interrupt the returned thread in finally to stop serving.
   */
  private static Thread serve(RiJThread thread) {
    Thread loop = new Thread(thread::execute);
    loop.setDaemon(true);
    loop.start();
    return loop;
  }

  /**
   * Polls every 10 ms for up to 500 tries, about 5 seconds, then asserts once more so that a
   * condition that never held fails the test.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }

  /**
   * Building the package starts its statecharts, and with the loop served the login and loginOk
   * exchange finishes without help from the test.
   */
  @Test
  void packageLogsInByItselfOnAnyFrameworkThread() throws InterruptedException {
    RiJThread thread = new RiJThread();
    Thread loop = serve(thread);
    try {
      // The constructor is called only to fill Default_pkgClass's static instance fields; the
      // object itself is discarded.
      new Default_pkgClass(thread);
      Application application = Default_pkgClass.itsApplication;
      Utilisateur utilisateur = Default_pkgClass.itsUtilisateur;
      // Polling is needed because the exchange runs on the loop thread, not on the test thread.
      await(() -> application.isIn(Application.state_1) && utilisateur.isIn(Utilisateur.state_2));
      assertTrue(Default_pkgClass.itsPartenaires.isIn(Partenaires.state_0));
      // Utilisateur must run on the thread passed in, not on a thread of its own.
      assertSame(thread, utilisateur.getThread());
    } finally {
      loop.interrupt();
    }
  }

  /** Nothing serves this thread's queue, so only the events the test takes are taken. */
  @Test
  void eachStatechartTakesItsEventsOfARoundAndLeavesTheOthers() {
    new Default_pkgClass(new RiJThread());
    Application application = Default_pkgClass.itsApplication;
    Partenaires partenaires = Default_pkgClass.itsPartenaires;
    Utilisateur utilisateur = Default_pkgClass.itsUtilisateur;
    // Utilisateur has sent login by its null transition; gen only queued it.
    assertTrue(utilisateur.isIn(Utilisateur.state_1));
    assertTrue(application.isIn(Application.state_0));

    // -3 is the result expected for an event the active state rejects, and the state must stay
    // unchanged.
    assertEquals(-3, application.takeEvent(new logout()));
    assertTrue(application.isIn(Application.state_0));
    assertEquals(0, application.takeEvent(new login()));
    assertTrue(application.isIn(Application.state_1));
    // A second login in state_1 is rejected, so login is taken only from state_0.
    assertEquals(-3, application.takeEvent(new login()));
    assertTrue(application.isIn(Application.state_1));
    assertEquals(0, utilisateur.takeEvent(new loginOk()));
    assertTrue(utilisateur.isIn(Utilisateur.state_2));

    assertEquals(0, utilisateur.takeEvent(new nouvelleRecherche()));
    assertTrue(utilisateur.isIn(Utilisateur.state_3));
    // Taking the event through getEventConsumer must reach the same statechart as taking it on
    // application directly.
    assertEquals(0, application.getEventConsumer().takeEvent(new messageBesoin()));
    assertTrue(application.isIn(Application.state_2));
    // Partenaires takes rechercheBesoin without leaving state_0 but rejects resultatsRecherche;
    // only Application takes that event.
    assertEquals(0, partenaires.takeEvent(new rechercheBesoin()));
    assertTrue(partenaires.isIn(Partenaires.state_0));
    assertEquals(-3, partenaires.takeEvent(new resultatsRecherche()));
    assertEquals(0, application.takeEvent(new resultatsRecherche()));
    assertTrue(application.isIn(Application.state_1));
    // affichageResultats brings Utilisateur back to state_2, where the round began.
    assertEquals(0, utilisateur.takeEvent(new affichageResultats()));
    assertTrue(utilisateur.isIn(Utilisateur.state_2));
  }

  /**
   * The probe overrides takeEvent so that each delivered timeout is recorded by id and checked to
   * arrive on the serving loop, not on the timer's thread.
   */
  @Test
  void scheduledTimeoutReachesTheStatechartOnItsThreadUnlessUnscheduled() throws Exception {
    RiJThread thread = new RiJThread();
    Thread loop = serve(thread);
    BlockingQueue<Long> delivered = new LinkedBlockingQueue<>();
    // The rootState methods are left empty because the overridden takeEvent never calls them.
    RiJStateReactive probe = new RiJStateReactive(thread) {
      public void rootState_entDef() {
      }

      public int rootState_dispatchEvent(short id) {
        return -3;
      }

      @Override
      public int takeEvent(RiJEvent event) {
        assertSame(loop, Thread.currentThread());
        delivered.add(((RiJThread.Timeout) event).tmID);
        return 0;
      }
    };
    try {
      Application application = new Application(thread);
      // There are two timeouts, at 30 ms and 300 ms. Unscheduling id 2 before it fires must stop
      // it from arriving, while id 1 still arrives.
      application.schedTimeout(30, 1, probe);
      application.schedTimeout(300, 2, probe);
      application.unschedTimeout(2, probe);
      assertEquals(1L, delivered.poll(5, TimeUnit.SECONDS));
      // The test waits 500 ms, past id 2's 300 ms delay, to show that it was dropped.
      assertNull(delivered.poll(500, TimeUnit.MILLISECONDS));
    } finally {
      loop.interrupt();
    }
  }

  /**
   * Setting a link updates its other end as well. Replacing Partenaires clears the old one's back
   * link, and relinking Partenaires from its own side clears it from the Application it left.
   */
  @Test
  void linkSettersKeepBothEnds() {
    RiJThread thread = new RiJThread();
    Application application = new Application(thread);
    Partenaires first = new Partenaires(thread);
    Partenaires second = new Partenaires(thread);
    application.setItsPartenaires(first);
    assertSame(application, first.getItsApplication());

    application.setItsPartenaires(second);
    assertSame(second, application.getItsPartenaires());
    assertSame(application, second.getItsApplication());
    assertNull(first.getItsApplication());
    Application other = new Application(thread);
    second.setItsApplication(other);
    assertNull(application.getItsPartenaires());
    assertSame(second, other.getItsPartenaires());

    Utilisateur utilisateur = new Utilisateur(thread);
    utilisateur.setItsApplication(application);
    assertSame(utilisateur, application.getItsUtilisateur());
    // _clearItsUtilisateur clears only Application's end of the link; Utilisateur keeps its link
    // to application.
    application._clearItsUtilisateur();
    assertNull(application.getItsUtilisateur());
    assertSame(application, utilisateur.getItsApplication());
  }

  /**
   * getFieldValue returns the field's value on the given object, and returns null instead of
   * throwing when the object has no such field.
   */
  @Test
  void getFieldValueReadsAFieldAndGivesNullOnFailure() throws Exception {
    Application application = new Application(new RiJThread());
    assertSame(application.reactive,
        application.getFieldValue(Application.class.getField("reactive"), application));
    assertNull(application.getFieldValue(Application.class.getField("reactive"), new Object()));
  }
}
