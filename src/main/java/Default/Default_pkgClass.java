/*
 * Builds the package's three root objects on one thread and links Application to Utilisateur and
 * Partenaires in both directions. It names them for animation, then starts all three behaviors.
 * The constructor links before starting because Application's transitions send events through
 * those links.
 */
package Default;

import com.ibm.rational.rhapsody.oxf.RiJThread;
import com.ibm.rational.rhapsody.oxfinst.AnimServices;

public class Default_pkgClass {
  
  // Roots Declaration
  public static Application itsApplication;

  public static Partenaires itsPartenaires;

  public static Utilisateur itsUtilisateur;

  // Unit Constructor
  public Default_pkgClass(RiJThread p_thread) {
    initRelations(p_thread);
    startBehavior();
  }

  //Finalize
  @Override
  protected void finalize() throws Throwable {
    super.finalize();
  }

  /**
   * Each name is applied only to an instance that exists.
   */
  private static void renameGlobalInstances() 
   {
      if(itsUtilisateur != null)
          AnimServices.setInstanceName( itsUtilisateur, "itsUtilisateur" );
      if(itsApplication != null)
          AnimServices.setInstanceName( itsApplication, "itsApplication" );
      if(itsPartenaires != null)
          AnimServices.setInstanceName( itsPartenaires, "itsPartenaires" );
  }
  
  protected void initRelations(RiJThread p_thread) {
    itsApplication = new Application(p_thread);
    itsPartenaires = new Partenaires(p_thread);
    itsUtilisateur = new Utilisateur(p_thread);
    // The full setters are used so Utilisateur and Partenaires also point back at the application.
    itsApplication.setItsUtilisateur(itsUtilisateur);
    itsApplication.setItsPartenaires(itsPartenaires);
    renameGlobalInstances();
  }

  public boolean startBehavior() {
    boolean done = true;
    // &= does not short-circuit, so all three behaviors are started even if one returns false. The
    // result is true only if all three succeed.
    done &= itsApplication.startBehavior();
    done &= itsPartenaires.startBehavior();
    done &= itsUtilisateur.startBehavior();
    
    return done;
  } 

}
