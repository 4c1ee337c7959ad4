/*
 * Runs a four-state statechart for the application object and reports every step to the animation
 * runtime. The inner Reactive class holds the states; the outer class passes event generation,
 * queueing, state queries and timeouts to it. Starting the behavior enters ROOT and then state_0.
 * Each transition then sends one event to a linked Utilisateur or Partenaires and enters the next
 * state, so both links must be set before events arrive. A lazily created Animate instance is
 * shared by both classes to report states, transitions and relations.
 */
package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.animation.AnimInstance;
import com.ibm.rational.rhapsody.animation.Animated;
import com.ibm.rational.rhapsody.animation.AnimatedReactive;
import com.ibm.rational.rhapsody.animation.ArgData;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimAttributes;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimRelations;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimStates;
import com.ibm.rational.rhapsody.oxf.RiJEvent;
import com.ibm.rational.rhapsody.oxf.RiJEventConsumer;
import com.ibm.rational.rhapsody.oxf.RiJMainThread;
import com.ibm.rational.rhapsody.oxf.RiJThread;
import com.ibm.rational.rhapsody.oxf.states.RiJStateConcept;
import com.ibm.rational.rhapsody.oxf.states.RiJStateReactive;

import java.lang.reflect.Field;

public class Application implements RiJStateConcept, Animated {

  /**
   * Statechart engine created by the constructor. isIn, isCompleted, gen, queueEvent, takeEvent
   * and getThread all forward to it.
   */
  public Reactive             reactive;

  /**
   * Receives the event sent on the state_1 to state_2 transition. It must be non-null before that
   * transition fires.
   */
  protected Partenaires itsPartenaires;

  /**
   * Receives the events sent by the state_0, state_2 and state_3 transitions. It must be non-null
   * before any of them fires.
   */
  protected Utilisateur itsUtilisateur;

     // States Declaration

  public static final int RiJNonState = 0;

  /**
   * Leaf state ids start at 1, so they never clash with RiJNonState (0). The switches in Reactive
   * compare both state variables against these values.
   */
  public static final int state_3 = 1;

  public static final int state_2 = 2;

  public static final int state_1 = 3;

  public static final int state_0 = 4;

  // Substate and active state variables
  protected int           rootState_subState; 
  /**
   * subState names the current leaf for isIn, exit and animation; active picks the leaf that
   * rootState_dispatchEvent routes events to. Every *_enter sets both, but rootState_exit resets
   * only subState.
   */
  protected int           rootState_active;  

  // Constructors
  public Application(RiJThread p_thread) {
    
    // The constructor notification happens before Reactive exists. It creates Animate early, so
    // Animate.addStates must tolerate a null reactive; the finally block still reports method exit
    // if Reactive's constructor throws.
    try {
      animInstance().notifyConstructorEntered(animClassApplication.getUserClass(), new ArgData[] {});
      reactive = new Reactive(p_thread);
    } finally {
      animInstance().notifyMethodExit();
    }
  }

  public Partenaires getItsPartenaires() {
    return itsPartenaires;
  }

  /**
   * One-sided update: stores the link and reports it added or cleared, without touching the
   * partner's back-link.
   */
  public void __setItsPartenaires(Partenaires p_Partenaires) {
      itsPartenaires = p_Partenaires;
      if (p_Partenaires != null)
        animInstance().notifyRelationAdded("itsPartenaires", p_Partenaires);
      else 
        animInstance().notifyRelationCleared("itsPartenaires");
    }

  /**
   * Detaches the current partner's back-link first, so the old Partenaires no longer points here,
   * then stores the new one.
   */
  public void _setItsPartenaires(Partenaires p_Partenaires) {
      if (itsPartenaires != null) {
        itsPartenaires.__setItsApplication(null);
      }
      __setItsPartenaires(p_Partenaires);
    }

  /**
   * Full two-way link: the new partner points back here first, then the old partner is detached
   * and the field replaced. Passing null only detaches the old partner and clears the link.
   */
  public void setItsPartenaires(Partenaires p_Partenaires) {
      if (p_Partenaires != null) {
        p_Partenaires._setItsApplication(this);
      }
      _setItsPartenaires(p_Partenaires);
    }

  /**
   * Clears only this side. The partner keeps its own back-link.
   */
  public void _clearItsPartenaires() {
      animInstance().notifyRelationCleared("itsPartenaires");
      itsPartenaires = null;
    }

  public Utilisateur getItsUtilisateur() {
    return itsUtilisateur;
  }

  public void __setItsUtilisateur(Utilisateur p_Utilisateur) {
      itsUtilisateur = p_Utilisateur;
      if (p_Utilisateur != null)
        animInstance().notifyRelationAdded("itsUtilisateur", p_Utilisateur);
      else 
        animInstance().notifyRelationCleared("itsUtilisateur");
    }

  /**
   * Same detach-then-store order as _setItsPartenaires.
   */
  public void _setItsUtilisateur(Utilisateur p_Utilisateur) {
      if (itsUtilisateur != null) {
        itsUtilisateur.__setItsApplication(null);
      }
      __setItsUtilisateur(p_Utilisateur);
    }

  /**
   * Same two-way linking as setItsPartenaires. Default_pkgClass uses this form so both ends are
   * set.
   */
  public void setItsUtilisateur(Utilisateur p_Utilisateur) {
      if (p_Utilisateur != null) {
        p_Utilisateur._setItsApplication(this);
      }
      _setItsUtilisateur(p_Utilisateur);
    }

  public void _clearItsUtilisateur() {
      animInstance().notifyRelationCleared("itsUtilisateur");
      itsUtilisateur = null;
    }


  // Link behaviorStart to ReactiveProcessing
  public boolean startBehavior() {
    // Outer entry point. The Reactive override wraps the base start in animation notifications.
    return reactive.startBehavior();
  }


  // Reactive transitions, states and Activities Code
  public class Reactive extends RiJStateReactive implements AnimatedReactive {

    public Reactive() {
      // Without a thread argument, the engine runs on the shared main thread.
      this(RiJMainThread.instance());
    }

    public Reactive(RiJThread p_thread) {
      super(p_thread);

      // Clears both state variables before any state entry, so isIn matches nothing but
      // RiJNonState until the default transition runs.
      initStatechart();
    }

    protected void initStatechart() {
      // Initialize sub- and active state variables
      rootState_subState = RiJNonState;
      rootState_active = RiJNonState;
    }
    
    /**
     * The chart is flat, so comparing the single subState is an exact test. For example, after the
     * login transition isIn(state_1) is true and isIn(state_0) is false.
     */
    public boolean isIn(int state) {
      if (rootState_subState == state) {
        return true;
      }
      return false;
    }
    
    /**
     * No state here defines completion, so every state counts as completed.
     */
    public boolean isCompleted(int state) {
      return true;
    }

    /**
     * Reports the active path as "ROOT" plus at most one leaf. With subState at RiJNonState, only
     * "ROOT" is added.
     */
    public void rootState_add(AnimStates animStates) {
      animStates.add("ROOT");
      switch (rootState_subState) {
        case state_3:
          state_3_add(animStates);
          break;
        case state_2:
          state_2_add(animStates);
          break;
        case state_1:
          state_1_add(animStates);
          break;
        case state_0:
          state_0_add(animStates);
          break;
      }
    }

    public void state_3_add(AnimStates animStates) {
      animStates.add("ROOT.state_3");
    }

    public void state_2_add(AnimStates animStates) {
      animStates.add("ROOT.state_2");
    }

    public void state_1_add(AnimStates animStates) {
      animStates.add("ROOT.state_1");
    }

    public void state_0_add(AnimStates animStates) {
      animStates.add("ROOT.state_0");
    }

    /**
     * ROOT has no transitions of its own, so it never consumes an event.
     */
    public int rootState_takeEvent(short id) {
      return -3; // the event has not been consumed
    }    

    /**
     * Exits the current leaf before ROOT. It then resets subState so isIn stops matching the old
     * leaf; rootState_active keeps its value.
     */
    public void rootState_exit() {
      switch (rootState_subState) {
        case state_3:
          state_3_exit();
          break;
        case state_2:
          state_2_exit();
          break;
        case state_1:
          state_1_exit();
          break;
        case state_0:
          state_0_exit();
          break;
      }
      rootState_subState = RiJNonState;
      rootStateExit();
      animInstance().notifyStateExited("ROOT");
    }

    /**
     * Entering ROOT by default first runs entry, then the default transition into state_0.
     */
    public void rootState_entDef() {
      // Enter state
      rootState_enter();
      // Execute default entry action on entry
      rootStateEntDef();
    } 

    public void rootState_enter() {
      //Enter state
      animInstance().notifyStateEntered("ROOT");
      rootStateEnter();
      
    }

    /**
     * Routes the event to the active leaf's handler. With rootState_active at RiJNonState, no case
     * matches and the result stays -3.
     */
    public int rootState_dispatchEvent(short id) {
      int res = -3;
      switch (rootState_active) {
        case state_3:
          res = state_3_takeEvent(id);
          break;
        case state_2:
          res = state_2_takeEvent(id);
          break;
        case state_1:
          res = state_1_takeEvent(id);
          break;
        case state_0:
          res = state_0_takeEvent(id);
          break;
      }
      return res;
    }
    
    public void state_3_entDef() {
      state_3_enter();
    } 

    /**
     * state_3 reacts only to the null event, so it is left without waiting for an external event.
     */
    public int state_3_takeEvent(short id) {
       int res = -3;
      // Null transition
      if(event.isTypeOf(-1L)) {
      	res = state_3TakeNull();
      }

      return res;// return if event has not been consumed
    }    

    public void state_3_exit() {
      // Balances the pushNullConfig done in state_3_enter. Both must stay paired or the null setup
      // outlives the state.
      popNullConfig();
      state_3Exit();
      animInstance().notifyStateExited("ROOT.state_3");
    }

    public void state_3_enter() {
      //Enter state
      animInstance().notifyStateEntered("ROOT.state_3");
      // Registers the null transition on entry. It is undone by popNullConfig in state_3_exit.
      pushNullConfig();
      // Both state variables are set before the entry hook runs, so the hook already sees state_3
      // as current.
      rootState_subState = state_3;
      rootState_active = state_3;
      state_3Enter();
      
    }
    
    public void state_2_entDef() {
      // Enter state
      state_2_enter();
    }

    /**
     * Only one event type is consumed here. Any other event returns -3 and leaves the state
     * unchanged.
     */
    public int state_2_takeEvent(short id) {
       int res = -3;
      // Normal Transitions: resultatsRecherche event
      if(event.isTypeOf(18620L)) {
      	res = state_2TakeresultatsRecherche();
      }

      return res;// return if event has not been consumed
    }    

    public void state_2_exit() {
      state_2Exit();
      animInstance().notifyStateExited("ROOT.state_2");
    }

    public void state_2_enter() {
      //Enter state
      animInstance().notifyStateEntered("ROOT.state_2");
      // Entry order matches the other leaves: notify, set both state variables, then run the hook.
      rootState_subState = state_2;
      rootState_active = state_2;
      state_2Enter();
      
    }
    
    public void state_1_entDef() {
      // Enter state
      state_1_enter();
    }

    public int state_1_takeEvent(short id) {
       int res = -3;
      // Normal Transitions: messageBesoin event
      if(event.isTypeOf(18618L)) {
      	res = state_1TakemessageBesoin();
      }

      return res;// return if event has not been consumed
    }    

    public void state_1_exit() {
      state_1Exit();
      animInstance().notifyStateExited("ROOT.state_1");
    }

    public void state_1_enter() {
      //Enter state
      animInstance().notifyStateEntered("ROOT.state_1");
      rootState_subState = state_1;
      rootState_active = state_1;
      state_1Enter();
      
    }
    
    public void state_0_entDef() {
      // Enter state
      state_0_enter();
    }

    public int state_0_takeEvent(short id) {
       int res = -3;
      // Normal Transitions: login event
      if(event.isTypeOf(18616L)) {
      	res = state_0Takelogin();
      }

      return res;// return if event has not been consumed
    }    

    public void state_0_exit() {
      state_0Exit();
      animInstance().notifyStateExited("ROOT.state_0");
    }

    public void state_0_enter() {
      //Enter state
      animInstance().notifyStateEntered("ROOT.state_0");
      rootState_subState = state_0;
      rootState_active = state_0;
      state_0Enter();
      
    }
    
    /**
     * Every transition runs in the same order: notify start, exit the source, send the action
     * event, enter the target, notify end, and return 0 (consumed). This one closes the loop
     * state_1 → state_2 → state_3 → state_1, so each search cycle ends ready for the next message.
     */
    public int state_3TakeNull() {
      animInstance().notifyTransitionStarted("4");
      state_3_exit();
      // state_3 has already been exited here, so itsUtilisateur must be linked or the transition
      // stops between states.
      itsUtilisateur.gen(new nouvelleRecherche());

      state_1_entDef();
      
      animInstance().notifyTransitionEnded("4");
      return 0;
    }

    /**
     * Takes the chart from state_2 to state_3. state_3's null transition then fires next, without
     * an external event.
     */
    public int state_2TakeresultatsRecherche() {
      animInstance().notifyTransitionStarted("3");
      state_2_exit();
      itsUtilisateur.gen(new affichageResultats());

      state_3_entDef();
      
      animInstance().notifyTransitionEnded("3");
      return 0;
    }

    /**
     * ROOT's default transition. It always lands in state_0, so every start of behavior begins
     * there.
     */
    public void rootStateEntDef() {
      /*
        Default transition to "state_0".
      */
      animInstance().notifyTransitionStarted("0");
      state_0_entDef();
      
      animInstance().notifyTransitionEnded("0");
    }
      // Exit actions and Entry actions
    public void rootStateExit() {
    }
      
    public void rootStateEnter() {
    }
    
    public void state_2Enter() {
    }
      
    public void state_3Exit() {
    }
      
    public void state_2Exit() {
    }
      
    public void state_0Exit() {
    }
      
    public void state_1Exit() {
    }
      
    public void state_0Enter() {
    }
      
    public void state_1Enter() {
    }
      
    public void state_3Enter() {
    }
      



    /**
     * Takes the chart from state_0 to state_1 and notifies itsUtilisateur on the way.
     */
    public int state_0Takelogin() {
      animInstance().notifyTransitionStarted("1");
      state_0_exit();
      itsUtilisateur.gen(new loginOk());

      state_1_entDef();
      
      animInstance().notifyTransitionEnded("1");
      return 0;
    }

    /**
     * The only transition that uses itsPartenaires. It takes the chart from state_1 to state_2,
     * where it waits for the next matching event.
     */
    public int state_1TakemessageBesoin() {
      animInstance().notifyTransitionStarted("2");
      state_1_exit();
      itsPartenaires.gen(new rechercheBesoin());

      state_2_entDef();
      
      animInstance().notifyTransitionEnded("2");
      return 0;
    }

    @Override
    public boolean startBehavior() {
      try{
        // Animation sees the behavioral call around the base start. The finally block reports exit
        // even if the start throws.
        animInstance().notifyBehavioralMethodEntered("startBehavior", new ArgData[] {});
        return super.startBehavior();
      } finally {
        animInstance().notifyMethodExit();
      }
    }

    @Override
    public int takeEvent(RiJEvent event) {
      try{
        // The event's text form is captured as the call argument before the base class processes
        // it.
        animInstance().notifyBehavioralMethodEntered("takeEvent", new ArgData[] {
  	      new ArgData(RiJEvent.class, "event", event.toString())
        });
        return super.takeEvent(event);
      } finally {
        animInstance().notifyMethodExit();
      }
    }
    
  @Override
  public AnimInstance animInstance() {
    // Forwards to the outer object, so states and transitions are reported through the same
    // Animate instance as relations.
    return Application.this.animInstance();
  }
      
}// end Reactive


  // ############################################################
  // #                Standard stuff
  // ############################################################

  public boolean isIn(int state) {
    return reactive.isIn(state);
  }

  public boolean isCompleted(int state) {
    return reactive.isCompleted(state);
  }

  public RiJEventConsumer getEventConsumer() {
    return reactive;
  }

  /**
   * Uses the engine's _gen, while queueEvent below goes through the engine's queueEvent.
   */
  public void gen(RiJEvent event) {
    reactive._gen(event);
  }

  public void queueEvent(RiJEvent event) {
    reactive.queueEvent(event);
  }

  public int takeEvent(RiJEvent event) {
    return reactive.takeEvent(event);
  }

  // Delegation operations
  public RiJThread getThread() {
    return reactive.getThread();
  }

  /**
   * Timeouts go to the engine's thread. The parameter named reactive shadows the field and is
   * passed through unchanged.
   */
  public void schedTimeout(long timeout_msec, long tmID, RiJStateReactive reactive) {
    getThread().schedTimeout(timeout_msec, tmID, reactive);
  }

  public void unschedTimeout(long tmID, RiJStateReactive reactive) {
    getThread().unschedTimeout(tmID, reactive);
  }
  // Animation
  public static AnimClass animClassApplication = new AnimClass("Default.Application", false);

  @Override
  public AnimClass getAnimClass() {
    return animClassApplication;
  }

  @Override
  public void addAttributes(AnimAttributes msg) {
  }
  @Override
  public void addRelations(AnimRelations msg) {
    // Reports both links by their field values, which may be null before initRelations links them.
    msg.add("itsUtilisateur", false, true, itsUtilisateur);
    msg.add("itsPartenaires", false, true, itsPartenaires);
  }


  //animation instance
  private Animate animate;
  public AnimInstance animInstance() {
    // Created on first use, which is the constructor's first notification, before reactive is
    // assigned.
    if (animate == null) {
      animate = new Animate();
    }
    return animate;
  }
  public Object getFieldValue(Field f, Object userInstance) {
    Object obj = null;
    try {
      obj = f.get(userInstance);
    } catch(Exception e) {
      System.err.println("Exception: getting Field value: " + e);
      e.printStackTrace();
    }
    return obj;
  }
  
    public class Animate extends AnimInstance {
      public Animate() {
        super(Application.this);
      }
      public void addAttributes(AnimAttributes msg) {
       Application.this.addAttributes(msg);
      }
      public void addRelations(AnimRelations msg) {
       Application.this.addRelations(msg);
      }
      public void addStates(AnimStates msg) {
        // Skips states while the engine is not yet built or has terminated, so only "ROOT"-based
        // paths from a live engine are reported.
        if (reactive != null && !reactive.isTerminated()) {
          reactive.rootState_add(msg);
        }
      }
  
      
    }
  
}
