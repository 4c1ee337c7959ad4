package Default;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.oxf.RiJEvent;

/**
 * A need passed on from Application to Partenaires.
 */
public class rechercheBesoin extends RiJEvent {

  // Animation
  public static AnimClass animClassrechercheBesoin = new AnimClass("Default.rechercheBesoin", false);

  public rechercheBesoin() {
    super(18619);
  }
}
