package com.evsarix;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
