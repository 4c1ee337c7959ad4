package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.oxf.RiJEvent;

/**
 * A need, from Utilisateur to Application.
 */
public class messageBesoin extends RiJEvent {

  // Animation
  public static AnimClass animClassmessageBesoin = new AnimClass("Default.messageBesoin", false);

  public messageBesoin() {
    super(18618);
  }
}
