/*
 * Adapts a Spring SmartValidator to the project's Validator contract and turns collected binding
 * errors into a thrown ValidationException. validate creates a fresh BindException to hold errors
 * and lets the SmartValidator fill it. checkBinding then throws if that holder has any errors. A
 * static factory builds an instance without a Spring context.
 */
package com.solvatro.validation;

import com.solvatro.validation.exceptions.ValidationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.validation.MessageInterpolatorFactory;
import org.springframework.stereotype.Component;
import org.springframework.validation.BindException;
import org.springframework.validation.SmartValidator;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

@Component
public class ValidatorAdapter implements Validator {
  private SmartValidator smartValidator;

  @Autowired
  public ValidatorAdapter(SmartValidator smartValidator) {
    this.smartValidator = smartValidator;
  }

  @Override
  public <T> void validate(T t) {
    // The object is named by its simple class name in the error messages; a null argument fails
    // here with a NullPointerException.
    BindException bindException = new BindException(t, t.getClass().getSimpleName());
    smartValidator.validate(t, bindException);
    checkBinding(bindException);
  }

  private void checkBinding(BindException bindException) {
    if (bindException.hasErrors()) {
      // Only field errors are carried as the error list, while the message is BindException's
      // summary of all recorded errors.
      throw new ValidationException(bindException.getMessage(), bindException.getFieldErrors());
    }
  }

  public static ValidatorAdapter createWithLocalValidatorFactoryBean() {
    LocalValidatorFactoryBean factoryBean = new LocalValidatorFactoryBean();
    MessageInterpolatorFactory interpolatorFactory = new MessageInterpolatorFactory();
    factoryBean.setMessageInterpolator(interpolatorFactory.getObject());
    // No container calls this here, so it must run by hand to build the underlying Bean Validation
    // validator with the interpolator set above.
    factoryBean.afterPropertiesSet();

    return new ValidatorAdapter(factoryBean);
  }
}
