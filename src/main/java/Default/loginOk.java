/*
 * Event answering a login; in the tests, taking it moves Utilisateur into state_2.
 */
package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.oxf.RiJEvent;

/**
 * Application's answer to login.
 */
public class loginOk extends RiJEvent {

  // Animation
  public static AnimClass animClassloginOk = new AnimClass("Default.loginOk", false);

  public loginOk() {
    // The id 18617 is not shared with any other event of this package.
    super(18617);
  }
}
