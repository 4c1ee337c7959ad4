/*
 * Program entry point. A static block sets the animation connection port and loads the event
 * classes by name. main initializes the framework, builds the component, whose field creates the
 * package roots on the main thread, and then starts the framework.
 */
import Default.Default_pkgClass;

import com.ibm.rational.rhapsody.animcom.AnimTcpIpConnection;
import com.ibm.rational.rhapsody.oxf.RiJMainThread;
import com.ibm.rational.rhapsody.oxf.RiJOXF;

public class MainDefaultComponent {
  
  /**
   * This field initializer runs during construction, which main performs only after RiJOXF.Init.
   */
  private Default_pkgClass defaultPkg = new Default_pkgClass(RiJMainThread.instance());
  
  
  // constructors
  public MainDefaultComponent() {
  }
  
  // static variables and initialization
  
  static {
    AnimTcpIpConnection.setDefaultPort(6423);
    // One try covers every load, so a missing class skips the names after it; the error is printed
    // and startup continues.
    try {
        // load the event classes
        Class.forName("Default.affichageResultats");
        Class.forName("Default.login");
        Class.forName("Default.loginOk");
        Class.forName("Default.logout");
        Class.forName("Default.messageBesoin");
        Class.forName("Default.nouvelleRecherche");
        Class.forName("Default.rechercheBesoin");
        Class.forName("Default.resultatsRecherche");
      
    }
    catch(Exception e) {
      System.err.println(e.toString());
      e.printStackTrace(System.err);
    }
  }
  
    // Program entry point
  public static void main(String[] args) {
    RiJOXF.Init(null, 0, 0, true, args);
    new MainDefaultComponent();
    // Starting comes last, after all roots exist and are linked.
    RiJOXF.Start();
  }

}
