package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.oxf.RiJEvent;

/**
 * The logout request; no statechart takes it.
 */
public class logout extends RiJEvent {

  // Animation
  public static AnimClass animClasslogout = new AnimClass("Default.logout", false);

  public logout() {
    super(18622);
  }
}
