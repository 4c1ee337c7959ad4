/*
 * Event that starts a search round at Utilisateur, after which Application takes messageBesoin.
 */
package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.oxf.RiJEvent;

/**
 * Asks Utilisateur for its next search.
 */
public class nouvelleRecherche extends RiJEvent {

  // Animation
  public static AnimClass animClassnouvelleRecherche = new AnimClass("Default.nouvelleRecherche", false);

  public nouvelleRecherche() {
    // The id 18623 is distinct from the ids 18616 to 18622 of the other events here.
    super(18623);
  }
}
