/*
 * Decides whether a view is a text field holding sensitive input by trying checks in a fixed order
 * and returning true at the first match. The checks are: a password input type or masking, 12 to
 * 19 digits that pass the Luhn checksum once whitespace is removed, three exact input-type values,
 * and lastly an e-mail input type or text matching Patterns.EMAIL_ADDRESS. A check is skipped
 * whenever ErrorLogger.isDisabled reports true. Any Throwable goes to ErrorLogger.handleThrowable,
 * and that check then counts as false.
 */
package validation.input;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.fensatix.ErrorLogger;
import com.facebook.appevents.codeless.internal.ViewHierarchy;

import kotlin.text.CharsKt;
import kotlin.text.Regex;

public final class SensitiveInputChecker {
    /**
     * Single instance that each check passes to ErrorLogger.isDisabled and handleThrowable.
     */
    public static final SensitiveInputChecker instance= new SensitiveInputChecker();

    // True for password, card number, person name, postal address, phone and e-mail fields
    public static final boolean isSensitiveInput(View view){
        // Checked on the class before the per-check instance tests; when the class is disabled,
        // nothing is inspected and the answer is false.
        if(ErrorLogger.isDisabled(SensitiveInputChecker.class)){
            return false;
        }
        try{
            // Any view that is not a TextView counts as not sensitive.
            if(!(view instanceof TextView)){
                return false;
            }
            SensitiveInputChecker sensitiveInputChecker=instance;
            TextView textView=(TextView)view;

            // Password field
            boolean bool2=false;
            if(!ErrorLogger.isDisabled(sensitiveInputChecker)){
                try{
                    // The whole input type must equal 128; otherwise a
                    // PasswordTransformationMethod still marks the field as a password.
                    if(textView.getInputType()==128)
                        bool2=true;
                    else
                        bool2=textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                }
                catch(Throwable throwable1){
                    ErrorLogger.handleThrowable(sensitiveInputChecker,throwable1);
                }
            }
            if(bool2){
                return true;
            }

            // Card number: 12 to 19 digits passing the Luhn check
            boolean luhnPassed=false;
            if(!ErrorLogger.isDisabled(sensitiveInputChecker)){
                try{
                    String text=ViewHierarchy.getTextOfView(textView);
                    // Only whitespace is stripped, so "4111 1111 1111 1111" becomes 16 digits,
                    // while dashes or letters fail the digit test below.
                    String digits=new Regex("\\s").replace(text,"");
                    int length=digits.length();
                    if(length>=12&&length<=19){
                        int sum=0;
                        int parity=0;
                        boolean allDigits=true;
                        // Walks from the rightmost digit and doubles every second one; a doubled
                        // value over 9 becomes its last digit plus 1, so 7 gives 14, then 5. For
                        // 4111111111111111 the sum is 30: eight undoubled ones, seven doubled ones
                        // giving 14, and the leading 4 doubled to 8. That divides by 10, so it
                        // passes.
                        for(int i=length-1;i>=0;i--){
                            char digit=digits.charAt(i);
                            if(!Character.isDigit(digit)){
                                allDigits=false;
                                break;
                            }
                            int digit2=CharsKt.digitToInt(digit);
                            if(parity!=0){
                                digit2*=2;
                                if(digit2>9)
                                    digit2=digit2%10+1;
                            }
                            sum+=digit2;
                            parity=parity^1;
                        }
                        // A non-digit leaves allDigits false, so the partial sum is never used.
                        luhnPassed=allDigits&&sum%10==0;
                    }
                }
                catch(Throwable throwable2){
                    ErrorLogger.handleThrowable(sensitiveInputChecker,throwable2);
                }
            }
            if(luhnPassed){
                return true;
            }

            // Person name
            boolean bool4=false;
            if(!ErrorLogger.isDisabled(sensitiveInputChecker)){
                try{
                    // This check and the next two compare the whole input type for exact equality
                    // with a single value.
                    bool4=textView.getInputType()==96;
                }
                catch(Throwable throwable3){
                    ErrorLogger.handleThrowable(sensitiveInputChecker,throwable3);
                }
            }
            if(bool4){
                return true;
            }

            // Postal address
            boolean bool5=false;
            if(!ErrorLogger.isDisabled(sensitiveInputChecker)){
                try{
                    bool5=textView.getInputType()==112;
                }
                catch(Throwable throwable4){
                    ErrorLogger.handleThrowable(sensitiveInputChecker,throwable4);
                }
            }
            if(bool5){
                return true;
            }

            // Phone number
            boolean bool6=false;
            if(!ErrorLogger.isDisabled(sensitiveInputChecker)){
                try{
                    bool6=textView.getInputType()==3;
                }
                catch(Throwable throwable5){
                    ErrorLogger.handleThrowable(sensitiveInputChecker,throwable5);
                }
            }
            if(bool6){
                return true;
            }

            // E-mail address
            boolean bool8=false;
            if(!ErrorLogger.isDisabled(sensitiveInputChecker)){
                try{
                    if(textView.getInputType()==32){
                        bool8=true;
                    }else{
                        String inputText=ViewHierarchy.getTextOfView(textView);
                        // Null or empty text is never treated as an e-mail address.
                        if(inputText!=null&&inputText.length()!=0)
                            bool8=Patterns.EMAIL_ADDRESS.matcher(inputText).matches();
                    }
                }
                catch(Throwable throwable6){
                    ErrorLogger.handleThrowable(sensitiveInputChecker,throwable6);
                }
            }
            // The e-mail check comes last, so its result is the answer whenever nothing earlier
            // matched.
            return bool8;
        }
        catch(Throwable throwable){
            // A failure outside the per-check handlers is reported against the class and counts as
            // not sensitive.
            ErrorLogger.handleThrowable(SensitiveInputChecker.class,throwable);
            return false;
        }
    }
}
