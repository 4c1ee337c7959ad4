package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.oxf.RiJEvent;

/**
 * The login request, from Utilisateur to Application.
 */
public class login extends RiJEvent {

  // Animation
  public static AnimClass animClasslogin = new AnimClass("Default.login", false);

  public login() {
    super(18616);
  }
}
