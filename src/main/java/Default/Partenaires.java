/*
 * Runs a two-state machine that, on one event type, sends a new resultatsRecherche event to its
 * linked Application and then goes back to waiting. The outer class forwards thread, timeout and
 * event calls to its inner Reactive. Reactive holds the state logic and reads and writes the outer
 * rootState_subState and rootState_active fields. Entering ROOT takes default transition 0 into
 * state_0. The matching event then runs transition 1 into state_1, whose null transition 2 leads
 * straight back to state_0. Each state change, transition and relation change is reported through
 * one lazily created Animate, which also reports the current states and the itsApplication link.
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

/**
**	Partenaires.java
 **/

public class Partenaires implements RiJStateConcept, Animated {
    /**
     * Assigned in the constructor; every forwarding method above and below goes through it without
     * a null check.
     */
    public Reactive reactive;
	/**
	 * Other end of a two-way link; setItsApplication and _setItsApplication keep it in step with
	 * the Application's own back reference.
	 */
	protected Application itsApplication;
    public static final int RiJNonState = 0;
    public static final int state_1 = 1;
    /**
     * State ids held in rootState_subState and rootState_active; RiJNonState (0) means no substate
     * of ROOT is current.
     */
    public static final int state_0 = 2;

    /**
     * Read by isIn, rootState_add and rootState_exit; each state's enter method sets it together
     * with rootState_active.
     */
    protected int rootState_subState;
    /**
     * Selects which handler rootState_dispatchEvent calls.
     */
    protected int rootState_active;
    /**
     * Created on the first animInstance call and shared with Reactive, so all notifications go
     * through one instance.
     */
    private Animate animate;
    public static AnimClass animClassPartenaires = new AnimClass("Default.Partenaires", false);

    public RiJThread getThread() {
        return reactive.getThread();
    }

    public void schedTimeout(long delay, long tmID , RiJStateReactive reactive) {
        getThread().schedTimeout(delay,tmID, reactive);
    }

    public void unschedTimeout(long tmID, RiJStateReactive reactive) {
        getThread().unschedTimeout(tmID, reactive);
    }

    public boolean isIn(int state) {
        return reactive.isIn(state);
    }

    public boolean isCompleted(int state) {
        return reactive.isCompleted(state);
    }

    public RiJEventConsumer getEventConsumer() {
        return reactive;
    }

    public void gen(RiJEvent event) {
        reactive._gen(event);
    }

    public void queueEvent(RiJEvent event ) {
        reactive.queueEvent(event);
    }

    public int takeEvent(RiJEvent event) {
        return reactive.takeEvent(event);
        }


    /**
     * animInstance is called before reactive is assigned, so the Animate exists first; the finally
     * reports the method exit even if building Reactive throws.
     */
    public Partenaires(RiJThread p_thread) {
        try {
        animInstance().notifyConstructorEntered(animClassPartenaires.getUserClass(), new ArgData[] {});
		
        reactive = new Reactive(p_thread);
		
		
        } finally {
        animInstance().notifyMethodExit();
        }
	
    }
	public Application getItsApplication()
	{
		return itsApplication;
	}
	/**
	 * Sets only this side and reports it to the animation; the Application's back reference is not
	 * touched.
	 */
	public void __setItsApplication(Application p_Application)
	{
		itsApplication = p_Application;
		if (p_Application != null) {	animInstance().notifyRelationAdded("itsApplication", p_Application);
		}
		else {	animInstance().notifyRelationCleared("itsApplication");
		}
	}
	/**
	 * Clears the previous Application's back reference first, so the old partner no longer points
	 * here once the new one is stored.
	 */
	public void _setItsApplication(Application p_Application)
	{
		if (itsApplication != null)
		{
			itsApplication.__setItsPartenaires(null);
		}
		
		__setItsApplication(p_Application);
	}
	/**
	 * The new Application is told to point back here before this side changes. Example: linked to
	 * A, setItsApplication(B) runs B._setItsPartenaires(this), then A.__setItsPartenaires(null),
	 * then stores B. Passing null skips the first step and just unlinks.
	 */
	public void setItsApplication(Application p_Application)
	{
		if(p_Application != null)
		{
			p_Application._setItsPartenaires(this);
		}
		_setItsApplication(p_Application);
	}
	/**
	 * Reports the clear, then nulls only this side; the Application keeps its reference.
	 */
	public void _clearItsApplication()
	{
		animInstance().notifyRelationCleared("itsApplication");
		itsApplication = null;
	}

    public boolean startBehavior() {
        return reactive.startBehavior();
        }


    public class Reactive extends RiJStateReactive implements AnimatedReactive {
    	public Reactive() {
            this(RiJMainThread.instance());
        }

        public Reactive( RiJThread p_thread) {
            super(p_thread);
	    initStatechart();
        }

    	/**
    	 * Compares with the current ROOT substate only: right after default entry it is state_0
    	 * (2), so isIn(2) is true and isIn(1) false.
    	 */
    	public boolean isIn(int state) {
            if(rootState_subState == state)
        	return true;
            return false;
    	}

    	public boolean isCompleted(int state) {
            return true;
    	}

/**
 * Adds "ROOT" and then the path of the one current substate; with RiJNonState only "ROOT" is
 * added.
 */
public void	rootState_add(AnimStates animStates) {
			animStates.add("ROOT");
			switch (rootState_subState) {
			case state_1:
				state_1_add(animStates);
				break;
			case state_0:
				state_0_add(animStates);
				break;
			default:
				break;
			}
		}

	/**
	 * ROOT must be entered before its default transition picks the first substate.
	 */
	public void	rootState_entDef() {
			rootState_enter();
			rootStateEntDef();
		}

	// Result codes: -3 = event not consumed, 0 = event consumed
	public int	rootState_dispatchEvent(short id) {
			int  res = -3;
			switch (rootState_active) {
			case state_1:
				res = state_1_takeEvent(id);
				break;
			case state_0:
				res = state_0_takeEvent(id);
				break;
			default:
				break;
			}
			return res;
		}

	public void	state_1_add(AnimStates animStates) {
			animStates.add("ROOT.state_1");
		}

	public void	state_0_add(AnimStates animStates) {
			animStates.add("ROOT.state_0");
		}

/**
 * Called from the Reactive constructor, so no state counts as current until ROOT is entered.
 */
protected void	initStatechart() {
            rootState_subState = RiJNonState;
            rootState_active = RiJNonState;
           
		}


	public void	state_1Enter(){}
	/**
	 * Tests the inherited event field, not id; any other event type returns -3 and leaves state_0
	 * in place.
	 */
	public int	state_0_takeEvent(short id) {
			int  res = -3;
			if(  event.isTypeOf(18619L) )
			{
				res = state_0TakerechercheBesoin();
				return res;
			}
			return res;
		}

	/**
	 * Transition 1: state_0 is exited before the event is sent, then state_1 is entered.
	 * itsApplication must be set, or gen throws NullPointerException. Returns 0 (consumed).
	 */
	public int	state_0TakerechercheBesoin() {
			animInstance().notifyTransitionStarted("1");
			state_0_exit();
			itsApplication.gen(new resultatsRecherche());
			state_1_entDef();
			animInstance().notifyTransitionEnded("1");
			return 0;
		}

	public void	state_0Enter(){}
	/**
	 * Transition 2, taken on the null event, returns to state_0 without sending anything.
	 */
	public int	state_1TakeNull() {
			animInstance().notifyTransitionStarted("2");
			state_1_exit();
			state_0_entDef();
			animInstance().notifyTransitionEnded("2");
			return 0;
		}

	/**
	 * popNullConfig must pair with the pushNullConfig in state_1_enter.
	 */
	public void	state_1_exit() {
			popNullConfig();
			state_1Exit();
			animInstance().notifyStateExited("ROOT.state_1");
		}

	public void	state_1_entDef() {
			state_1_enter();
		}

	public void	state_0_exit() {
			state_0Exit();
			animInstance().notifyStateExited("ROOT.state_0");
		}

	public int	rootState_takeEvent(short id) {
			return -3;
		}

	public void	state_0Exit(){}
	public void	state_1Exit(){}
	public void	rootState_enter() {
			animInstance().notifyStateEntered("ROOT");
			rootStateEnter();
		}

	public void	rootStateEnter(){}
	public void	state_0_enter() {
			animInstance().notifyStateEntered("ROOT.state_0");
			rootState_subState = state_0;
			rootState_active = state_0;
			state_0Enter();
		}

	/**
	 * Exits whichever substate is current, then resets rootState_subState so isIn and
	 * rootState_add report no substate.
	 */
	public void	rootState_exit() {
			switch (rootState_subState) {
			case state_1:
				state_1_exit();
				break;
			case state_0:
				state_0_exit();
				break;
			default:
				break;
			}
			rootState_subState = RiJNonState;
			rootStateExit();
			animInstance().notifyStateExited("ROOT");
		}

	public void	rootStateEntDef() {
			animInstance().notifyTransitionStarted("0");
			state_0_entDef();
			animInstance().notifyTransitionEnded("0");
		}

	/**
	 * pushNullConfig marks state_1 as having a null transition, which state_1_takeEvent then
	 * takes.
	 */
	public void	state_1_enter() {
			animInstance().notifyStateEntered("ROOT.state_1");
			pushNullConfig();
			rootState_subState = state_1;
			rootState_active = state_1;
			state_1Enter();
		}

	/**
	 * Only the null event leaves state_1; anything else returns -3.
	 */
	public int	state_1_takeEvent(short id) {
			int  res = -3;
			// -1 identifies the null (completion) event
			if(  event.isTypeOf(-1L) )
			{
				res = state_1TakeNull();
				return res;
			}
			return res;
		}

	public void	rootStateExit(){}
	public void	state_0_entDef() {
			state_0_enter();
		}



    	/**
    	 * Brackets the base call with animation entry and exit notifications; the finally reports
    	 * the exit even when the base call throws.
    	 */
    	public boolean startBehavior() {
            try {
            animInstance().notifyBehavioralMethodEntered("startBehavior", new ArgData[] { });
    	    return super.startBehavior();
            } finally { 
            animInstance().notifyMethodExit();
            }	
    	}

    	/**
    	 * event.toString() runs before the base call, so a null event throws before any dispatch.
    	 */
    	public int takeEvent(RiJEvent event) {
            try {
            animInstance().notifyBehavioralMethodEntered("takeEvent", new ArgData[] { new ArgData(RiJEvent.class, "event", event.toString()) });
    	    return super.takeEvent(event);
            } finally { 
            animInstance().notifyMethodExit();
            }
    	}


        /**
         * Delegates to the outer instance so Reactive and its owner share one Animate.
         */
        public AnimInstance animInstance() {
            return Partenaires.this.animInstance();
        }
        
          
    }


	public AnimClass getAnimClass(){
			return animClassPartenaires;
		}

	/**
	 * Any reflection exception is printed and null returned, so null means either failure or a
	 * null field.
	 */
	public Object getFieldValue(Field f, Object  userInstance) {
            Object obj = null;
            try {
            obj = f.get(userInstance);
            } catch (Exception e) {
            System.err.println("Exception: getting Field value: " + e);
            e.printStackTrace();
            }
            return obj;
        }


    public AnimInstance animInstance() {
        if (animate == null)  {
            animate = new Animate();
        }
        return animate;
    }
	public void addAttributes(AnimAttributes msg ){	
	}

	/**
	 * Reports the one itsApplication link, which may be null.
	 */
	public void addRelations(AnimRelations msg){	msg.add("itsApplication", false, true, itsApplication);
	}

    public class Animate extends AnimInstance {
        public Animate() {
            super(Partenaires.this);
        }

        public void addAttributes(AnimAttributes msg ) {
            Partenaires.this.addAttributes(msg);
        }
        
        public void addRelations(AnimRelations msg) {
            Partenaires.this.addRelations(msg);
        }
        
        /**
         * The null check matters because the constructor creates Animate before reactive is
         * assigned; a terminated Reactive reports no states.
         */
        public void addStates(AnimStates msg) {
    	    if (reactive != null && !reactive.isTerminated()) {
    		reactive.rootState_add(msg);
    	    }
        }

    }    
};
