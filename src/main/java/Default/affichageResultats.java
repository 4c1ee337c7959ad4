/*
 * Event that ends a search round at Utilisateur and carries nothing but its id.
 */
package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.oxf.RiJEvent;

/**
 * The results shown to Utilisateur.
 */
public class affichageResultats extends RiJEvent {

  // Animation
  public static AnimClass animClassaffichageResultats = new AnimClass("Default.affichageResultats", false);

  public affichageResultats() {
    // The id 18621 differs from the ids of the package's other events, 18616 to 18623.
    super(18621);
  }
}
