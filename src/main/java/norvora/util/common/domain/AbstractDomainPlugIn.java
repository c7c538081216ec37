package norvora.util.common.domain;

import norvora.util.client.BidiUtils;
import norvora.util.common.plugin.AbstractPlugIn;

import java.util.Locale;

/**
 * A default implementation of a domain plug in.
 *
 */
public abstract class AbstractDomainPlugIn extends AbstractPlugIn implements DomainPlugIn {

  public Domain getDomain() {

    return (Domain) getContainer();
  }
  
  /**
   * 
   * @return true if bidi is overridden or the locale language is Arabic,
   *         Persian or Urdu*/
  public boolean isArabic(){
    if (BidiUtils.isBidiOverride()){
      return true;
    }
    Locale locale = getLocale(); 
    if ( null == locale ){
      return false;
    } 
    String lang = locale.getLanguage();
    return "ar".equals(lang) || "fa".equals(lang) 
            || "ur".equals(lang);
  
  }
}
