/*
 * Event bringing results to Application; Partenaires rejects it, and Application returns to
 * state_1.
 */
package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.oxf.RiJEvent;

/**
 * The partners' results, back to Application.
 */
public class resultatsRecherche extends RiJEvent {

  // Animation
  public static AnimClass animClassresultatsRecherche = new AnimClass("Default.resultatsRecherche", false);

  public resultatsRecherche() {
    // The id 18620 is not used by any other event of this package.
    super(18620);
  }
}
